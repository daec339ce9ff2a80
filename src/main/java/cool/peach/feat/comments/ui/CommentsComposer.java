/*
 * Comment composer made of an input field and a submit button in a horizontal row. Once inflated,
 * it binds both views, focuses the input with the keyboard shown, and enables submit only while
 * the text is not blank. Each submit click emits the current text on the submissions subject
 * without clearing it. Callers observe submissions and back presses, and can clear, set or read
 * the text.
 */
package cool.peach.feat.comments.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import cool.peach.R;
import cool.peach.ui.Marker;
import cool.peach.util.ViewUtils;

import rx.subjects.PublishSubject;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;

public class CommentsComposer extends LinearLayout implements Marker {

	@Bind(R.id.input) public BackInterceptingEditText input;
	@Bind(R.id.submit) View submit;

	PublishSubject<String> submissions = PublishSubject.create();

	public CommentsComposer(Context context) {
		this(context, null);
	}

	public CommentsComposer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentsComposer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		// Binding must come first: every later step here uses input or submit.
		ButterKnife.bind(this);

		ViewUtils.focusAndShowKeyboard(input);

		// enable submit button when there is text
		RxTextView.textChanges(input)
				.map(CommentsComposer::isNotBlank)
				.subscribe(RxView.enabled(submit));

		// submit on button click
		RxView.clicks(submit)
				.map(this::currentText)
				.subscribe(submissions);
	}

	private static Boolean isNotBlank(CharSequence text) {
		return !ViewUtils.isBlank(text);
	}

	/**
	 * The click value is ignored; the text is read at click time.
	 */
	private String currentText(Void v) {
		return input.getText().toString();
	}

	public Observable<String> getSubmissions() {
		return submissions;
	}

	public Observable<Void> getBackPresses() {
		return input.getBackPressed();
	}

	public void clear() {
		input.setText(null);
	}

	/**
	 * The text must be non-null, since its length is read to place the cursor; for "abc" the
	 * cursor lands at 3.
	 */
	public void setText(CharSequence text) {
		input.setText(text);
		// set the cursor at the end
		input.setSelection(text.length());
	}

	public CharSequence getText() {
		return input.getText();
	}
}
