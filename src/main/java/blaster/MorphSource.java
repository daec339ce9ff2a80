package blaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is used to denote a field that uses other values to determine another values value.
 * 
 */

@Retention(RetentionPolicy.SOURCE) @Target({ElementType.FIELD})
public @interface  MorphSource {
	
	// SOURCE retention: this value is absent from compiled classes.
	String of();
	
}
