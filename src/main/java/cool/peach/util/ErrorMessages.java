package cool.peach.util;

import android.content.res.Resources;

import cool.peach.R;
import cool.peach.model.BaseResponse;
import timber.log.Timber;

/** Builds the messages shown to the user for server side errors. */
public class ErrorMessages {

  /**
   * Checked in order: code -1 gives the generic network text and only logs the server message; a
   * server message is shown as "code: message"; other non-zero codes get the coded text;
   * everything else gets generic text. Without resources, plain English is used.
   */
  public static CharSequence getErrorMessage(Resources resources, BaseResponse<?> response) {
    if (response != null
        && resources != null
        && response.error != null
        && response.error.code == -1) {
      Timber.v("Error message: %s", response.error.message);
      return resources.getString(R.string.error_generic_network);
    } else if (response != null && response.hasErrorMessage()) {
      // server errors presented verbatim
      return response.error.code + ": " + response.error.message;
    } else if (response != null && response.error != null && response.error.code != 0) {
      int code = response.error.code;

      if (resources != null) {
        return resources.getString(R.string.error_coded, code);
      } else {
        return "Error " + code;
      }
    } else {
      if (resources != null) {
        return resources.getString(R.string.error_generic);
      } else return "Error";
    }
  }

  /**
   * getCodedErrorMessage looks up the text for the response's error code and falls back to
   * getErrorMessage if none is found.
   *
   * <p>Each entry of the string array starts with the error code, followed by one separator
   * character and the message to display.
   *
   * @param r resources
   * @param stringsId the string array of all error messages
   * @param resp The servers response.
   * @return Error message to display to user.
   */
  public static CharSequence getCodedErrorMessage(
      Resources r, int stringsId, BaseResponse<?> resp) {
    // resp and resp.error must be non-null. The first entry starting with the code's digits wins;
    // "404:Not found" gives "Not found".
    String[] errorMessages = r.getStringArray(stringsId);
    String code = String.valueOf(resp.error.code);
    for (String msg : errorMessages) {
      if (msg.startsWith(code)) {
        return msg.substring(code.length() + 1);
      }
    }
    return getErrorMessage(r, resp);
  }
}
