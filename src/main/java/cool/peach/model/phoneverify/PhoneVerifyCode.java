/*
 * Wraps one package-private code string, which code outside the package can set only through
 * withCode.
 */
package cool.peach.model.phoneverify;

public class PhoneVerifyCode {
    String code;

    public static PhoneVerifyCode withCode(String code) {
        PhoneVerifyCode p = new PhoneVerifyCode();
        p.code = code;
        return p;
    }
}
