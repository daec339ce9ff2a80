package blaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source retention only; Blaster looks up the type's name plus "$$Factory" and mentions this
 * annotation when that lookup fails.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Blastable {

    String from() default NON_POLYMORPHIC;

    /**
     * A class stands in for "no parent type" because annotation defaults cannot be null.
     */
    Class<?> inParent() default THIS_OBJECT.class;

    /**
     * Empty value, used as the default of {@link #from()}.
     */
    public static final String NON_POLYMORPHIC = "";

    /**
     * Default of {@link #inParent()}, meaning no parent type is given.
     */
    public final class THIS_OBJECT { }

}
