/*
 * Empty marker interface: it declares no methods and only tags a type.
 */
package cool.peach.core.contract;

public interface Restorable {

}
