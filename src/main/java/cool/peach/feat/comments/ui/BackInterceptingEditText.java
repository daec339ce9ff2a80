/*
 * Text field that reports the back key as an event instead of leaving it to the keyboard or
 * activity. A back release is pushed onto the back-pressed subject and consumed; all other keys go
 * through the normal pre-IME path.
 */
package cool.peach.feat.comments.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MultiAutoCompleteTextView;

import rx.subjects.PublishSubject;

public class BackInterceptingEditText extends MultiAutoCompleteTextView {

	PublishSubject<Void> backPressed = PublishSubject.create();

	public BackInterceptingEditText(Context context) {
		super(context);
	}

	public BackInterceptingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackInterceptingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The superclass sets the completion flag, which tells the keyboard the field shows its own
	 * completions. Clearing it after inflation lets the keyboard offer its own suggestions again.
	 */
	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		// remove AUTOCOMPLETE input flag
		setInputType(getInputType() & ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
	}

	@Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the up event is consumed and emitted, so one press gives one emission; the down
			// event still reaches super.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				backPressed.onNext((Void) null);
				return true;
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public PublishSubject<Void> getBackPressed() {
		return backPressed;
	}

}
