/*
 * Wraps one package-private phone string, which code outside the package can set only through
 * withPhone.
 */
package cool.peach.model.phoneverify;

public class PhoneVerifyRequest {
    String phone;

    public static PhoneVerifyRequest withPhone(String phone) {
        PhoneVerifyRequest p = new PhoneVerifyRequest();
        p.phone = phone;
        return p;
    }
}
