package cool.peach.inject;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.ui.CircleTransform;
import cool.peach.util.image.ImageLoader;

/**
 * Activity-level image bindings: Glide's request manager for the activity, the circle crop used
 * for avatars, and the avatar loader built from the two.
 */
public class GlideModule {

    RequestManager provideRequestManager(Activity activity) {
        return Glide.with(activity);
    }

    CircleTransform provideCircleTransform(Context context) {
        return new CircleTransform(context);
    }

    /**
     * Loads the file as a bitmap, cropped to a circle, with the default avatar as its placeholder.
     */
    ImageLoader provideImageLoader(RequestManager glide, CircleTransform circleTransform) {
        return file -> glide.load(file).asBitmap().placeholder(R.drawable.ic_avatar_default).transform(circleTransform);
    }
}
