/*
 * Bare Throwable subtype with no state; because it is not an Exception or Error subclass, callers
 * must declare or catch it.
 */
package cool.peach.util.error;

public class BaseFailure extends Throwable {
}
