/*
 * Composer text field that tracks inline image attachment spans and releases each one once its
 * span leaves the text. attachDrawable records the span and switches the view to a software layer.
 * After any edit that removed characters, onTextChanged drops each recorded span no longer in the
 * text and calls its detach2. A back key release goes first to an optional BackPressListener,
 * which can consume it before normal handling.
 */
package cool.peach.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MultiAutoCompleteTextView;

import cool.peach.core.contract.BackPressListener;
import cool.peach.feat.stream.ui.ImageAttachmentSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public class ComposerEditText extends MultiAutoCompleteTextView {
    /**
     * Created on the first attach; null means nothing has been attached yet.
     */
    List<ImageAttachmentSpan> drawables;
    private BackPressListener backPressedReceiver;

    public ComposerEditText(Context context) {
        super(context);
    }

    public ComposerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int inputType = getInputType();
        // Clears the auto-complete flag from the input type and leaves the other bits unchanged.
        setInputType(inputType & ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
    }

    public void attachDrawable(ImageAttachmentSpan drawable) {
        if (drawables == null) {
            drawables = new ArrayList<>(4);
        }
        drawables.add(drawable);
        Timber.v("drawableAttached: %s", drawable);
        Timber.v("Drawable is attached; switch to software layer!");
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // A pure insertion cannot remove a span, so only replacing or deleting edits scan the
        // list.
        if (lengthBefore == 0) {
            return;
        }
        if (drawables != null) {
            if (text instanceof Spannable) {
                Spannable spannable = (Spannable) text;
                Iterator<ImageAttachmentSpan> it = drawables.iterator();
                while (it.hasNext()) {
                    ImageAttachmentSpan drawable = it.next();
                    // getSpanStart gives -1 for a span that is not in this text; removal goes
                    // through the iterator so the list can change during the loop.
                    if (spannable.getSpanStart(drawable) == -1) {
                        it.remove();
                        drawable.detach2();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dispatchBackPressed()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected boolean verifyDrawable(Drawable who) {
        // Reports every drawable as this view's own, so invalidation callbacks from span drawables
        // cause a redraw.
        return true;
    }

    public void setOnBackPressedReceiver(BackPressListener backPressedReceiver) {
        this.backPressedReceiver = backPressedReceiver;
    }

    private boolean dispatchBackPressed() {
        // With no listener the key is not consumed and falls through to the superclass.
        return backPressedReceiver != null && backPressedReceiver.onBackPressed();
    }
}
