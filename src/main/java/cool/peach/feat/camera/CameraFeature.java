/*
 * Implements CameraApi by launching a system chooser of pick and capture intents and turning later
 * activity results into CameraResult items. startChooser builds the intents from the source bits
 * and starts the chooser under a request code. resultsFor takes the shared ActivityResult stream,
 * keeps that code's results, finds a media Uri, renames captured files and loads them through the
 * MediaLoader. Errors go out as text on the title subject, not downstream. Member injection sets
 * all five fields after the no-arg constructor, before either method is used.
 */
package cool.peach.feat.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cool.peach.R;
import cool.peach.core.contract.ActivityResult;
import cool.peach.util.MediaLoader;
import cool.peach.util.error.BaseFailure;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class CameraFeature implements CameraApi {

    Context context;

    Observable<ActivityResult> results;

    Activity activity;

    /**
     * Carries user-visible messages: the error text from a failed chooser launch or a failed
     * result.
     */
    PublishSubject<CharSequence> title;

    MediaLoader fileStore;

    /** Created by {@link CameraFeatureFactory} */
    CameraFeature() {}

    @Override
    public void startChooser(final int flags, final int requestCode, int titleRes) {
        final ArrayList<Intent> intents = new ArrayList<>(4);

        Intent getOneIntent = null;

        // Bits 4 (pictures) and 8 (videos) share one ACTION_PICK intent. With both set (mask
        // equals 12) its type lists images and mp4 video; otherwise only the matching type and
        // content Uri are used.
        if ((flags & 0xc) != 0) {
            getOneIntent = new Intent(Intent.ACTION_PICK);
            getOneIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            if ((flags & 0xc) == 12) {
                getOneIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/* video/mp4");

            } else if ((flags & 4) != 0) {
                getOneIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            } else if ((flags & 8) != 0) {
                getOneIntent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                getOneIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
            }
        }

        if (getOneIntent != null) {
            intents.add(getOneIntent);
        }

        // Capture intents write to fixed DCIM files, which resultUri checks when the returned
        // Intent carries no Uri.
        if ((flags & 2) != 0) {
            final Uri stillUri = cameraOutputUri();
            final Intent stillIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            stillIntent.putExtra(MediaStore.EXTRA_OUTPUT, stillUri);
            intents.add(stillIntent);
        }

        if ((flags & 1) != 0) {
            final Uri videoUri = videoOutputUri();
            final Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); // 15 seconds max!

            intents.add(videoIntent);
        }


        if (titleRes == -1) {
            titleRes = R.string.camera_simple_title;
        }

        // The first intent becomes the chooser's main target and the rest are added as initial
        // intents; e.g. flags 6 gives the image picker as main plus photo capture. At least one
        // source bit must be set, since remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        final Intent chooser = Intent.createChooser(intents.remove(0), context.getString(titleRes));
        if (!intents.isEmpty()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Intent[intents.size()]));
        }

        try {
            activity.startActivityForResult(chooser, requestCode);

        } catch (ActivityNotFoundException ex) {
            // A missing handler is reported on the title subject instead of being thrown to the
            // caller.
            title.onNext(activity.getString(R.string.error_generic_client));
            Timber.w(ex, "Can't start chooser...?!");
        }
    }

    @Override
    public Observable<CameraResult> resultsFor(final int requestCode) {

        // Only RESULT_OK results for this code pass. The Uri lookup, rename and media load run on
        // the computation scheduler, and results carrying an error are dropped after being
        // reported.
        return results
                // just want picked result
                .filter((ActivityResult result) -> matchesRequest(requestCode, result))
                // switch scheduler
                .observeOn(Schedulers.computation())
                // get media uri
                .map(CameraFeature::resultUri)
                // load the media item for the uri
                .flatMap(this::finishCapture)
                // filter out any error resulting from returned uri being in error
                .filter((CameraResult result) -> isSuccessful(result));
    }

    private static Boolean matchesRequest(final int requestCode, ActivityResult result) {
        return result.requestCode == requestCode
                && result.resultCode == Activity.RESULT_OK;
    }

    private static Uri resultUri(ActivityResult result) {
        Timber.v("onActivityResult(%s)", result.data);

        // Pickers return the chosen item in data; capture apps writing to EXTRA_OUTPUT may return
        // none, so the fixed output files are checked instead.
        Uri uri = result.data == null ? null : result.data.getData();
        if (uri != null) {
            return uri;
        }

        uri = cameraOutputUri();
        final Uri vidUri = videoOutputUri();
        final boolean camFoundFile = fileExists(uri);
        final boolean vidFoundFile = fileExists(vidUri);

        if (camFoundFile && !vidFoundFile) {
            Timber.w("Using camera uri");
            return uri;

        } else if (vidFoundFile && !camFoundFile) {
            Timber.w("Using video uri");
            return vidUri;
        }

        // When both or neither file exists, the newer wins; equal times, including 0 for missing
        // files, fall to the video Uri.
        if (lastModified2(uri) > lastModified2(vidUri)) {
            Timber.w("Camera output is newer");
            return uri;

        } else {
            Timber.w("Video output is newer");
            return vidUri;
        }
    }

    private Observable<CameraResult> finishCapture(final Uri uri) {
        Timber.v("Found %s", uri);

        Uri fileUri = uri;
        final String scheme = fileUri.getScheme();
        // Only file or scheme-less Uris are renamed, e.g. peach-capture.jpg becomes
        // peach-capture-<millis>.jpg in the same directory; if renameTo fails the original Uri is
        // kept.
        if (scheme == null || "file".equals(scheme)) {
            final File file = new File(fileUri.getPath());
            final File parent = file.getParentFile();

            final String name = file.getName();
            // A name with no dot yields the whole name, since lastIndexOf returns -1 and substring
            // starts at 0.
            final String extension = name.substring(name.lastIndexOf('.') + 1);

            final File newFile = new File(parent, "peach-capture-"
                    + System.currentTimeMillis() + "." + extension);

            if (file.renameTo(newFile)) {
                fileUri = Uri.fromFile(newFile);
            }
        }

        return fileStore.getMediaItem(fileUri)
                .subscribeOn(Schedulers.computation());
    }

    private Boolean isSuccessful(CameraResult result) {
        if (result == null) {
            return false;
        }

        // A BaseFailure posts the fixed camera-denied message; any other error is logged and posts
        // its own message. Both are filtered out.
        if (result.error instanceof BaseFailure) {// handled
            title.onNext(context.getString(R.string.error_camera_denied));
            return false;

        } else if (result.error != null) {
            Timber.w(result.error, "Error getting camera result");
            title.onNext(result.error.getMessage());
            return false;
        }

        return true;
    }

    static Uri cameraOutputUri() {
        return outputUri("jpg");
    }

    static Uri videoOutputUri() {
        return outputUri("mp4");
    }

    private static Uri outputUri(String extension) {
        // Every capture reuses the same path in the public DCIM directory: peach-capture.jpg or
        // peach-capture.mp4.
        final File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        final File stillFile = new File(root, String.format("peach-capture.%s", extension));
        return Uri.fromFile(stillFile);
    }

    static boolean fileExists(Uri uri) {
        if (uri == null) {
            return false;
        }

        if ("file".equals(uri.getScheme())) {
            return new File(uri.getSchemeSpecificPart()).exists();
        }

        return false;
    }

    /**
     * Returns 0 for null or non-file Uris and, through File.lastModified, for missing files.
     */
    static long lastModified2(Uri uri) {
        if (uri == null) {
            return 0;
        }

        if ("file".equals(uri.getScheme())) {
            return new File(uri.getSchemeSpecificPart()).lastModified();
        }

        return 0;
    }
}
