/*
 * Loads metadata and compressed copies of images referenced by a Uri. loadMediaItem defers its
 * work to the IO scheduler, where it blocks on a storage-permission request and asks the content
 * resolver for stored dimensions and size. Only when width or height is zero does it open the
 * stream and decode the bounds without pixels. Failures are emitted as error CameraResult values,
 * not as observable errors. compressImage separately loads the image through Glide at a bounded
 * size, writes a JPEG into the cache directory and returns that file with its pixel dimensions.
 */
package cool.peach.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cool.peach.R;
import cool.peach.media.UploadParams;
import cool.peach.feat.camera.CameraResult;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.BaseFailure;
import cool.peach.util.error.ResourceException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import rx.Observable;
import rx.functions.Func0;
import timber.log.Timber;

/**
 * Utils for media conversion to and from the {@link CameraResult} object
 */
public class MediaLoader {

    PermissionRequester permissions;

    Context context;


    MediaLoader() {

    }

    /**
     * Relies on context and permissions having been set by MediaLoaderMembersInjector. On a bare
     * new MediaLoader() both fields are still null.
     */
    public Observable<CameraResult> getMediaItem(Uri uri) {
        return loadMediaItem(context, permissions, uri);
    }


    public static InputStream openInputStream2(Context context, Uri uri) throws FileNotFoundException {
        Timber.v("Open %s", uri);
        // Content Uris go through the resolver, and every other scheme is treated as a local file
        // path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().openInputStream(uri);
        } else {
            File file;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                // For file Uris the scheme-specific part is the path, so file:/sdcard/a.jpg opens
                // /sdcard/a.jpg.
                file = new File(uri.getSchemeSpecificPart());
            } else {
                // A Uri with no recognized scheme, such as a bare /sdcard/a.jpg, is used verbatim
                // as the file path.
                file = new File(uri.toString());
            }
            return new FileInputStream(file);
        }
    }

    /**
     * Resolves the bounds and size of a media item on the IO scheduler.
     */
    public static Observable<CameraResult> loadMediaItem(Context context, PermissionRequester permissions, Uri uri) {

        // defer holds back the blocking permission wait and the resolver query until subscription,
        // and subscribeOn runs them on the IO scheduler instead of the subscriber's thread.
        return Observable.defer((Func0) () -> loadMediaItemWithPermission(permissions, context, uri))
                .subscribeOn(rx.schedulers.Schedulers.io());

    }

    private static Observable loadMediaItemWithPermission(PermissionRequester permissions, Context context, Uri uri) {
        // toBlocking().first() blocks the current thread until a permission result arrives, which
        // loadMediaItem keeps off the caller's thread.
        final PermissionResult result = permissions.requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE, R.string.error_camera_denied).toBlocking().first();
        if (!result.getGranted()) {
            // can we even proceed?
            return Observable.just(CameraResult.fromError(new BaseFailure()));
        }

        CameraResult newResult = null;
        // A null cursor or one with no rows falls back to a 0x0 result, which forces bounds
        // decoding below.
        android.database.Cursor result2 = context.getContentResolver().query(uri, CameraResult.PROJECTION, null, null, null);

        if (result2 != null && result2.moveToFirst()) {
            Timber.v("Create result from cursor: %s", uri);
            newResult = CameraResult.fromCursor(result2, uri);
        } else {
            newResult = new CameraResult(uri, 0, 0);
        }
        // The cursor is closed before any stream is opened, on both the row path and the no-row
        // path.
        if (result2 != null) {
            result2.close();
        }

        // Either dimension being 0 triggers decoding. For example, a row with width 1080 and
        // height 0 is measured again from the stream.
        if (newResult.width == 0 || newResult.height == 0) {
            InputStream stream = null;
            try {
                Timber.v("Decoding bounds for %s", uri);

                stream = openInputStream2(context, uri);
                if (stream != null) {
                    // The size comes from the file or descriptor length. available() is only used
                    // when that length is unknown.
                    if (newResult.size <= 0) {
                        // A positive size taken from the cursor is kept, so mediaLength runs only
                        // when that size is 0 or negative.
                        newResult.size = mediaLength(context, uri, stream);
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight without allocating pixel
                    // memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(stream, null, options);

                    newResult.setSize(options.outWidth, options.outHeight);
                    stream.close();
                    Timber.v("New bounds: %dx%d", newResult.width, newResult.height);
                } else {
                    Timber.w("Couldn't open stream for %s", uri);
                    // A null stream reports the same camera_error failure as an IOException does.
                    return Observable.just(CameraResult.fromError(new ResourceException(context, R.string.camera_error)));
                }
            } catch (IOException ex) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                Timber.w(ex, "Couldn't decode %s for bounds", uri);
                return Observable.just(CameraResult.fromError(new ResourceException(context, R.string.camera_error)));
            }
        } else {
            Timber.v("Bounds for %s = %dx%d", uri, newResult.width, newResult.height);
        }

        return Observable.just(newResult);
    }

    private static long mediaLength(Context context, Uri uri, InputStream stream) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // For content Uris the descriptor's declared length is preferred. A negative length
            // means unknown and falls through to available().
            android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fd != null) {
                try {
                    long length = fd.getLength();
                    if (length >= 0) {
                        return length;
                    }
                } finally {
                    // The descriptor is closed whether or not its length is usable.
                    fd.close();
                }
            }
        } else if (stream instanceof FileInputStream) {
            // For plain files the channel size is the file's exact byte count.
            return ((FileInputStream) stream).getChannel().size();
        }
        // available() only estimates the bytes readable without blocking, so the reported size can
        // be smaller than the real media.
        return stream.available();
    }


    /**
     * Result of compressImage: the JPEG written to the cache directory and the bitmap's dimensions
     * after Glide's downsampling.
     */
    public static class CompressedImage {
        public final File file;
        public final int width, height;

        public CompressedImage(File file, int width, int height) {
            this.file = file;
            this.width = width;
            this.height = height;
        }

    }

    /**
     * Uses glide to load + compress an image according to params into the cache dir.
     */
    public static CompressedImage compressImage(Context context, UploadParams params, Uri uri) throws IOException {
        String cleanPath = uri.toString();
        Timber.v("Loading %s with glide for compression with %s", cleanPath, params);
        // atMost selects Glide's downsampling against the width and height requested below.
        // skipMemoryCache keeps this one-off bitmap out of Glide's memory cache.
        com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(context)
                .load(cleanPath)
                .asBitmap()
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .atMost()
                .dontAnimate()
                .dontTransform()
                .skipMemoryCache(true);

        if (params.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            request = request.centerCrop();
        }
        Bitmap bitmap;
        try {
            // get() blocks the calling thread until Glide delivers the bitmap, and execution or
            // interruption failures are rethrown as IOException.
            bitmap = request.into(params.getMaxWidth(), params.getMaxHeight()).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new IOException(e);
        }
        String name = params.getName();
        // The file name comes from params, so two compressions with the same name overwrite each
        // other in the cache directory.
        File outputFile = new File(context.getCacheDir(), name);
        if (outputFile.exists()) {
            // The result of delete() is ignored, and FileOutputStream truncates an existing file
            // anyway.
            outputFile.delete();
        }

        OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
        Timber.v("%s loaded at %d, %d! Compressing to %s", cleanPath, bitmap.getWidth(), bitmap.getHeight(), name);
        // params.getCompression() is passed straight in as the JPEG quality, so 80 means quality
        // 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, params.getCompression(), out);

        out.close();
        // The dimensions are read before recycle() releases the bitmap's pixels.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();

        Timber.v("%s compressed!", cleanPath);
        return new CompressedImage(outputFile, width, height);

    }


}
