package blaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is used to denote a value that is instantiated with Any Of values and realize Into value.
 * 
 */


@Retention(RetentionPolicy.SOURCE) @Target({ElementType.FIELD})
public @interface MorphInto {
	
	// SOURCE retention: only annotation processors see these values; they are gone at runtime.
	public Class<?> value();
	
	public boolean fallback() default false;
	
}
