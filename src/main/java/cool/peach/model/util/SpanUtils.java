/*
 * Appends an inline drawable icon to text: a space, then a placeholder character that receives a
 * ResourceImageSpan. applySpans is the shared step that appends any text and marks exactly that
 * appended range with one or two span objects.
 */
package cool.peach.model.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpanUtils {

    public static CharSequence appendImageSpan(Context context, int drawableId, CharSequence text) {
        Editable edit;
        // An Editable input is changed in place and returned; other text is copied into a new
        // builder first.
        if (text instanceof Editable) {
            edit = (Editable) text;
        } else {
            edit = new SpannableStringBuilder(text);
        }

        edit.append(' ');
        insertImageSpan(context, drawableId, edit);
        return edit;
    }

    private static void insertImageSpan(Context context, int drawableId, Editable edit) {
        Object span = new ResourceImageSpan(context, drawableId);
        applySpan(edit, "!", span);
    }

    public static void applySpan(Editable edit, CharSequence span, Object what) {
        applySpans(edit, span, what, null);
    }
    public static void applySpans(Editable edit, CharSequence span, Object what, Object what2) {
        // start is taken before the append, so the spans cover only the new text; for example,
        // appending "!" to "hi " gives start 3 and end 4.
        final int start = edit.length();
        final int end = start + span.length();
        edit.append(span);
        edit.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (what2 != null) {
            edit.setSpan(what2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
