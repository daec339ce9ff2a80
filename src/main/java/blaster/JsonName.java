/*
 * Field annotation holding a name; SOURCE retention keeps it out of compiled classes.
 */
package blaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE) @Target({ElementType.FIELD}) 
public @interface JsonName {

    /** Name of the field */
    String value();
    
}
