package blaster;

import blaster.internal.BlasterFactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source retention, so reflection cannot read this at run time.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface BlastWith {

    /**
     * The factory type to use for the annotated field.
     */
    Class<? extends BlasterFactory<?>> value();

}
