/*
 * Shows a titled single-choice dialog of addressable items and reports the tapped item through a
 * PublishSubject. pick shows the dialog at once, so subscribers must attach before a tap. A tap
 * emits, completes and dismisses; cancelling only completes. TextAdapter renders each row with an
 * icon loaded by Glide from the item's getTitle value and a label from getAddress. Row views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.MessagePart;

import java.util.List;
import android.support.v7.app.AlertDialog;
import com.bumptech.glide.RequestManager;
import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class TextPicker {
    /**
     * Set by TextPickerMembersInjector along with context; both are needed before pick runs.
     */
    RequestManager requestManager;

    Context context;

    public <T extends MessagePart.Addressable> Observable<T> pick(final List<T> items, final int title) {
        final PublishSubject subject = PublishSubject.create();
        final TextAdapter<T> adapter = new TextAdapter<>(context, items, requestManager);
        new AlertDialog.Builder(context).setTitle(title)
                .setOnCancelListener((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .setSingleChoiceItems(adapter, -1, (di, which) -> onItemSelected(subject, adapter, di, which))
                .show();
        return subject;
    }


    private static void onCancel(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onItemSelected(final PublishSubject subject, final TextAdapter adapter, final DialogInterface di,
                                       final int which) {
        Timber.v("Selected: %d", which);
        subject.onNext(adapter.getItem(which));
        subject.onCompleted();
        // Single-choice lists do not close on a tap, so the dialog is dismissed after completion.
        di.dismiss();
    }

    static class TextAdapter<T extends MessagePart.Addressable> extends ArrayAdapter<T> {
        LayoutInflater inflater;
        private final RequestManager requestManager;

        public TextAdapter(final Context context, final List<T> items, final RequestManager requestManager) {
            // Resource id -1 is never used because getView inflates widget_selectable_text itself.
            super(context, -1, items);
            this.requestManager = requestManager;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.widget_selectable_text, parent, false);
                // Non-clickable and non-focusable rows let the dialog list receive taps.
                convertView.setClickable(false);
                convertView.setFocusable(false);
                holder = new ViewHolder(convertView);
                // The holder rides in the tag so a recycled row reuses its looked-up views instead
                // of searching again.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final T item = getItem(position);
            // Whatever getTitle returns is handed to Glide as the image source; no transformation
            // or animation is applied, only fitCenter.
            requestManager.load(item.getTitle()).dontTransform().dontAnimate().fitCenter().into(holder.icon);
            holder.text.setText(item.getAddress());
            return convertView;
        }
    }

    /**
     * Caches the icon and the android.R.id.text1 label found in one row view.
     */
    static class ViewHolder {
        ImageView icon;
        TextView text;

        ViewHolder(final View view) {
            icon = ButterKnife.findById(view, R.id.icon);
            text = ButterKnife.findById(view, android.R.id.text1);
        }
    }
}
