/*
 * Token kinds peek reports; SEPARATOR covers ',' and ';'.
 */
package blaster;

public enum JsonType
{
	BEGIN_OBJECT,
	END_OBJECT,
	BEGIN_ARRAY,
	END_ARRAY,
	NULL,
	BOOLEAN,
	STRING,
	NUMBER,
	SEPARATOR,
	EOF
}
