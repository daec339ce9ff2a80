/*
 * Rewrites text before display. Placeholder tokens are replaced by the strings at the same index
 * in EMOJIS. Then accent and b tag pairs are removed and their content is styled with the accent
 * color or a medium sans-serif typeface. Tag parsing is one left-to-right scan of '<' positions,
 * and it stops at an unrecognized '<' or an unclosed tag.
 */
package cool.peach.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cool.peach.R;
import cool.peach.util.ViewUtils;

public class StylishTextView extends TextView {

  /**
   * Paired by index with EMOJIS, so both arrays must stay the same length. The first token maps to
   * an empty string, so it is removed.
   */
  private static final String[] SYMBOLS = new String[] { "\u2028", "{Book}", "{Key}", "{DoubleHeart}", "{Wave}", "{Chat}" };

  private static final String[] EMOJIS = new String[] { "", "\uD83D\uDCD2", "\uD83D\uDD11", "\uD83D\uDC95", "\uD83D\uDC4B", "\uD83D\uDC93" };

  int accentColor;

  public StylishTextView(Context context) {
    this(context, null);
  }

  public StylishTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StylishTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    accentColor = ViewUtils.resolveColorAttr(context, R.attr.colorAccent, getCurrentTextColor());
    // The superclass constructor may set the inflated text before accentColor is assigned, which
    // skips accent styling. Setting the text again applies it.
    setText(getText());
  }

  @Override public void setText(CharSequence text, BufferType type) {
    // Null becomes empty text. The loop then repeats the replacement until no token from SYMBOLS
    // remains.
    text = TextUtils.replace(text == null ? "" : text, SYMBOLS, EMOJIS);
    for (String symbol : SYMBOLS) {
      while (TextUtils.indexOf(text, symbol) >= 0) {
        text = TextUtils.replace(text, SYMBOLS, EMOJIS);
      }
    }
    int startIndex = TextUtils.indexOf(text, '<');
    if (startIndex >= 0) {
      // Find our tag format
      SpannableStringBuilder spannable;
      // An existing SpannableStringBuilder is edited in place, so the caller's object changes.
      if (text instanceof SpannableStringBuilder) {
        spannable = (SpannableStringBuilder) text;
      } else {
        spannable = new SpannableStringBuilder(text);
      }
      while (startIndex >= 0) {
        // Only "<ac" is compared, but the opening tag is assumed to be the 8 characters of
        // "<accent>". An unclosed tag ends the scan and stays literal. For "a<accent>b</accent>",
        // content is "b", the text becomes "ab", and the span covers [1,2).
        if (TextUtils.regionMatches(spannable, startIndex, "<acc", 0, 3)) {
          // With accentColor 0, accent tags are left as they are.
          if (accentColor != 0) {
            int endTagStartIndex = TextUtils.indexOf(spannable, "</accent>", startIndex);
            if (endTagStartIndex < startIndex + 8) {
              // An opening tag without a closing tag ends the scan and stays as literal text.
              startIndex = -1;
              continue;
            }
            CharSequence content = spannable.subSequence(startIndex + 8, endTagStartIndex);
            // 9 is the length of "</accent>". The next search starts at startIndex, so a tag
            // inside the styled content is processed too.
            spannable.replace(startIndex, endTagStartIndex + 9, content);
            spannable.setSpan(new ForegroundColorSpan(accentColor), startIndex, startIndex + content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = TextUtils.indexOf(spannable, '<', startIndex);
          } else {
            startIndex = TextUtils.indexOf(spannable, "</accent>", startIndex);
            if (startIndex < 0) continue;
            startIndex = TextUtils.indexOf(spannable, '<', startIndex);
          }
        } else if (TextUtils.regionMatches(spannable, startIndex, "<b>", 0, 3)) {
          int endTagStartIndex = TextUtils.indexOf(spannable, "</b>", startIndex);
          if (endTagStartIndex < 0) {
            // An opening tag without a closing tag ends the scan and stays as literal text.
            startIndex = -1;
            continue;
          }
          CharSequence content = spannable.subSequence(startIndex + 3, endTagStartIndex);
          spannable.replace(startIndex, endTagStartIndex + 4, content);
          spannable.setSpan(new TypefaceSpan("sans-serif-medium"), startIndex, startIndex + content.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          startIndex = TextUtils.indexOf(spannable, '<', startIndex);
        } else {
          // Any other '<' ends the scan, so tags after it stay literal.
          startIndex = -1;
        }
      }
      // Uses SPANNABLE whatever type the caller passed.
      super.setText(spannable, BufferType.SPANNABLE);
    } else {
      super.setText(text, type);
    }
  }
}
