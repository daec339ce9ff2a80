/*
 * Single-field registration prompt with a text input, a submit control and a loading spinner. A
 * submit, by button or by the keyboard's done action, clears the input error, disables the prompt
 * and emits the input text on the main thread. A later setError sets the error and enables the
 * prompt again. The other methods set the text, the spinner and whether submit is enabled.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PromptView extends LinearLayout {

    @Bind(R.id.input) protected EditText input;
    @Bind(R.id.submit) View submit;
    @Bind(R.id.loading) ContentLoadingProgressBar loading;

    public PromptView(Context context) {
        // The shorter constructors chain down to the three-argument one with a null attribute set
        // and a zero default style.
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * A NullPointerException from setting the error is caught and its message is shown as a toast.
     * The prompt is then enabled again in both cases.
     */
    public void setError(CharSequence error) {
        try {
            input.setError(error);
        } catch (NullPointerException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        setEnabled(true);
    }

    public void setLoading(boolean loading) {
        // ContentLoadingProgressBar manages its own show and hide timing; this method only
        // forwards the request.
        if (loading) {
            this.loading.show();
        } else {
            this.loading.hide();
        }
    }

    public Observable<CharSequence> submittedText() {
        // Merges button clicks with done actions. observeOn moves the rest to the main thread
        // because resetForSubmit changes views. doOnNext runs before map, so the error is cleared
        // and the prompt disabled before the text is read.
        return Observable.merge(
                RxView.clicks(submit),
                RxUtils.editorDoneEvents(input))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::resetForSubmit)
                .map(this::getInputText);
    }

    private void resetForSubmit(Void click) {
        input.setError(null);
        setEnabled(false);
    }

    private CharSequence getInputText(Void click) {
        // Returns the EditText's Editable itself, not a String copy, so later edits show through
        // the emitted value.
        return input.getText();
    }

    public void setText(CharSequence value) {
        // Blank values are ignored and the current text is kept; setInitialValue, by contrast,
        // always overwrites.
        if (!ViewUtils.isBlank(value)) {
            input.setText(value);
        }
    }

    public Observable<CharSequence> inputChanges() {
        return RxTextView.textChanges(input);
    }

    public void setSubmittable(boolean submittable) {
        submit.setEnabled(submittable);
    }

    public void setInitialValue(String value) {
        input.setText(value);
    }

}
