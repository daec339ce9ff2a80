/*
 * Holds either a loaded media item (Uri, pixel size, byte size, MIME type) or the error that
 * stopped loading it. fromCursor builds the success form from a MediaStore row queried with
 * PROJECTION. fromError builds the failure form, and toImage turns a success into a message image
 * part. Display size starts equal to the stored size with rotation 0, and setSize keeps both pairs
 * equal.
 */
package cool.peach.feat.camera;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cool.peach.model.MessagePart;
import cool.peach.model.MessagePart.Image;
import cool.peach.util.CursorUtils;

import timber.log.Timber;

/**
 * Final result from a file matching {@linkplain #PROJECTION}
 *
 */
public class CameraResult {

    /**
     * fromCursor looks each column up by name with getColumnIndex, which returns -1 for a column
     * the cursor lacks.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
    };

    /**
     * Non-null only in the failure form, where uri stays null and the sizes stay 0.
     */
    public Throwable error;

    public Uri uri;
    public int width;
    public int height;
    public long size;

    public int displayWidth;
    public int displayHeight;
    public int rotation;

    final String mimeType;

    public CameraResult(Uri uri, int width, int height) {
        // A size of -1 and a null MIME type mean unknown; isVideo then falls back to the path.
        this(uri, width, height, -1L, null);
    }

    public CameraResult(Uri uri, int width, int height,
                        long size, String mimeType) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.size = size;
        this.mimeType = mimeType;

        Timber.v("Found @ %s (%s): %dx%d, %db",
                uri, mimeType, width, height, size);

        displayWidth = width;
        displayHeight = height;
        rotation = 0;
    }

    public CameraResult(Throwable t) {
        this.error = t;
        this.mimeType = null;
    }

    public boolean isVideo() {
        // Without a MIME type the path decides: e.g. /DCIM/peach-capture.mp4, or any path
        // containing "video", counts as video. This needs a non-null uri, so it applies to the
        // success form only.
        if (mimeType == null) {
            final String path = uri.getPath();
            return path.contains("video")
                    || path.endsWith(".mp4");
        }

        return mimeType.startsWith("video");
    }

    /**
     * Update the width and height, and also keep track of the
     * display width and height
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.displayWidth = width;
        this.displayHeight = height;
    }

    /**
     * The image gets the display size, not the raw size, plus the byte size and rotation; only
     * image/gif changes the part type, to GIF.
     */
    public Image toImage() {
       final Image image = new Image(uri.toString(),
                   displayWidth, displayHeight, size,
                   rotation);
        if ("image/gif".equals(mimeType)) {
            image.setType(MessagePart.Type.GIF);
        }

        return image;
    }

    public static CameraResult fromError(Throwable t) {
        Timber.w(t, "Error getting CameraResult");
        return new CameraResult(t);
    }

    /**
     * Read a {@link CameraResult} from {@link Cursor} with
     * {@linkplain MediaStore.Images.Media#EXTERNAL_CONTENT_URI}
     */
    public static CameraResult fromCursor(Cursor cursor, Uri resultUri) {
        final int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        final int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        final int mimeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        final int widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
        final int heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
        final int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);

        Uri uri;
        final String dataStr = CursorUtils.getStringOrNull(cursor, dataIndex);
        if (dataStr != null) {
            uri = Uri.parse(dataStr);
        } else {
            uri = resultUri;
            final long id = CursorUtils.getLongOrDefault(cursor, idIndex, 0L);
            if (id > 0L)  {
                uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        }

        final String mimeStr = CursorUtils.getStringOrNull(cursor, mimeIndex);

        // A missing width or height defaults to 0 and a missing size to -1, matching the
        // unknown-size value used by the three-argument constructor.
        return new CameraResult(uri,
                CursorUtils.getIntOrDefault(cursor, widthIndex, 0),
                CursorUtils.getIntOrDefault(cursor, heightIndex, 0),
                CursorUtils.getLongOrDefault(cursor, sizeIndex, -1L),
                mimeStr
        );
    }
}
