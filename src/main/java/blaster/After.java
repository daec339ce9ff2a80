/*
 * Method-level marker annotation with no members, retained only in source so it is absent from
 * compiled classes.
 */
package blaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface After {
}
