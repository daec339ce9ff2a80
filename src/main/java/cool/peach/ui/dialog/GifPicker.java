/*
 * Shows a titled single-choice dialog of GIF thumbnails and reports the tapped item through a
 * PublishSubject. pick builds a GifAdapter over the items and shows the dialog at once, not on
 * subscribe. Subscribers must therefore attach before the user taps. A tap emits that item,
 * completes and dismisses; cancelling only completes. GifAdapter renders each row as an ImageView
 * that Glide fills from the item's url.
 */
package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cool.peach.R;
import cool.peach.feat.stream.StreamView;
import cool.peach.model.MessagePart;

import java.util.List;
import android.support.v7.app.AlertDialog;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class GifPicker {
    /**
     * Both fields are set by GifPickerMembersInjector and must be set before pick is called.
     */
    RequestManager requestManager;

    Context context;

    public <T extends MessagePart.Gif> Observable<T> pick(final List<T> items, final int title) {
        final PublishSubject subject = PublishSubject.create();
        final GifAdapter<T> adapter = new GifAdapter<>(context, items, requestManager);
        new AlertDialog.Builder(context).setTitle(title)
                .setOnCancelListener((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .setSingleChoiceItems(adapter, -1, (di, which) -> onItemSelected(subject, adapter, di, which))
                .show();
        return subject;
    }


    private static void onCancel(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onItemSelected(final PublishSubject subject, final GifAdapter adapter, final DialogInterface di,
                                       final int which) {
        Timber.v("Selected: %d", which);
        // which is the adapter position, so getItem returns the same object the caller put in
        // items.
        subject.onNext(adapter.getItem(which));
        subject.onCompleted();
        // A single-choice list does not close on a tap by itself, so the dialog is dismissed here.
        di.dismiss();
    }

    static class GifAdapter<T extends MessagePart.Gif> extends ArrayAdapter<T> {
        LayoutInflater inflater;
        private final RequestManager requestManager;

        public GifAdapter(final Context context, final List<T> items, final RequestManager requestManager) {
            // Resource id -1 is never inflated because getView is overridden and inflates its own
            // layout.
            super(context, -1, items);
            this.requestManager = requestManager;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final ImageView imageView;
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.widget_selectable_image, parent, false);
                // Keeping the row non-clickable and non-focusable leaves taps to the dialog list,
                // which routes them to onItemSelected.
                imageView.setClickable(false);
                imageView.setFocusable(false);
            } else imageView = (ImageView) convertView;

            final T item = getItem(position);
            // Both dimensions must be positive to size the view to the GIF's shape; otherwise a 0
            // by 0 size is avoided by centring and a minimum height of 100.
            if (item.width > 0 && item.height > 0) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StreamView.sizeImageView(parent, imageView, item);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setMinimumHeight(100);
            }
            requestManager.load(item.url)
                    .placeholder(R.drawable.bg_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            return imageView;
        }
    }
}
