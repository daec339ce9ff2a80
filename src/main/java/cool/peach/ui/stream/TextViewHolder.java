/*
 * Renders a text message part, turning its style attributes into spans over the text.
 */
package cool.peach.ui.stream;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class TextViewHolder extends PartViewHolder<MessagePart.Text> {
	TextView textView;

	public TextViewHolder(TextView itemView) {
		super(itemView);
		textView = itemView;
	}

	@Override
	public void bind(Post point, MessagePart.Text text) {
		if (text.attrs == null || text.attrs.isEmpty()) {
			textView.setText(text.text);
			return;
		}

		final SpannableStringBuilder builder = new SpannableStringBuilder(text.text);
		final int N = text.attrs.size();
		final int len = builder.length();

		for (int i=0; i<N; ++i) {
			final MessagePart.Text.Attr attr = text.attrs.get(i);
			// Each attribute's ranges hold a start and then a length. Null attributes and
			// attributes with fewer than two entries are skipped.
			if (attr == null || attr.ranges == null || attr.ranges.length < 2) continue;
			final int start = attr.ranges[0];
			// Example: ranges {3, 4} styles characters 3 to 6, with end 7 exclusive. Spans with a
			// negative start or reaching past the text are dropped instead of throwing.
			final int end = start + attr.ranges[1];
			if (start < 0 || end < start || end > len) continue;

			switch (attr.kind) {
				case ITALIC:
					builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case BOLD:
					builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				// Unknown kinds are shown bold italic. Any other kind adds no span.
				case UNKNOWN:
					builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;

				default: break;
			}
		}

		textView.setText(builder);
	}
}
