/*
 * Picks one random image from the device's external MediaStore images and emits it as a
 * MessagePart.Image. loadRandomImage wraps the query in Observable.defer, so the content resolver
 * is queried on each subscription rather than when the Observable is built. The query sorts by
 * RANDOM() and reads only the first row. The result either emits one image or completes empty.
 */
package cool.peach.util.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cool.peach.model.MessagePart;
import cool.peach.util.CursorUtils;

import rx.functions.Func0;
import rx.Observable;

public class RandomImageQuery {
    /**
     * Column order matters: queryRandomImage reads these by index 0 to 4, so any reordering must
     * change the reads too.
     */
    static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    public static Observable<MessagePart.Image> loadRandomImage(final Context context) {
        return Observable.defer((Func0<Observable<MessagePart.Image>>) () -> queryRandomImage(context));
    }

    private static Observable queryRandomImage(Context context) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                "RANDOM()");
        // A null cursor, an empty result and a null path all give the same Observable.empty()
        // result.
        if (cursor == null) {
            return Observable.empty();
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return Observable.empty();
        }

        String path = CursorUtils.getStringOrNull(cursor, 0);
        // A missing width or height becomes Integer.MIN_VALUE, and a missing size or date becomes
        // -1.
        final int width = CursorUtils.getIntOrDefault(cursor, 1, Integer.MIN_VALUE);
        final int height = CursorUtils.getIntOrDefault(cursor, 2, Integer.MIN_VALUE);
        final long size = CursorUtils.getLongOrDefault(cursor, 3, -1L);
        final long dateTaken = CursorUtils.getLongOrDefault(cursor, 4, -1L);

        cursor.close();

        MessagePart.Image image;
        if (path != null) {
            image = new MessagePart.Image(path, width, height, size).setSize(size);
        } else {
            return Observable.empty();
        }
        return Observable.just(image);
    }
}
