/*
 * EditText subclass that, when the keyboard connects, asks for a Done action and lets the Enter
 * key trigger it. The three constructors only forward to BackInterceptingEditText.
 */
package cool.peach.magic.words.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cool.peach.feat.comments.ui.BackInterceptingEditText;

public class ShoutEditText extends BackInterceptingEditText {

  public ShoutEditText(Context context) {
    super(context);
  }

  public ShoutEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShoutEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection connection = super.onCreateInputConnection(outAttrs);
    // Replace the IME action with "done" and let the enter key trigger it
    int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
    // Only actions sharing a bit with IME_ACTION_DONE (6) are replaced. For NEXT (5), 5 & 6 = 4,
    // so XOR clears the 5 and OR sets 6. For UNSPECIFIED (0) or NONE (1), the AND gives 0 and the
    // action is left as is.
    if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
      outAttrs.imeOptions ^= imeActions;
      outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
    }
    // Multi-line text fields set this flag. Clearing it makes Enter fire the action instead of
    // inserting a newline.
    if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
      outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    }
    return connection;
  }

}
