/*
 * Builds a FlaggedText response from a payload and an existing response.
 */
package cool.peach.model.phoneverify;

import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.FlaggedText;

public class PhoneVerifyResponse extends BaseResponse<FlaggedText> {

    public static PhoneVerifyResponse from(FlaggedText data, AnyResponse response) {
        // The casts throw ClassCastException unless response is a BaseResponse and mergeFrom
        // returns a PhoneVerifyResponse.
        return (PhoneVerifyResponse) new PhoneVerifyResponse().mergeFrom(data, (BaseResponse) response);
    }
}
