package cool.peach.magic.words;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.RelativeTimes;
import cool.peach.util.error.ResourceException;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Digs an old photo out of the gallery: one taken at least a year ago, or else at least a month
 * ago.
 */
public class ThrowbackMagic extends MessageMagicWord {

    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN};
    private static final String SELECTION = MediaStore.Images.Media.DATE_TAKEN + " < ?";

    Context context;
    PermissionRequester permissions;
    Random random = new Random();

    /**
     * Package-private; ThrowbackMagicFactory builds and injects instances.
     */
    ThrowbackMagic() {
        super("throwback");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_throwback_desc);
    }

    /**
     * A text part naming the month the photo was taken, then the photo itself. The photo's size
     * is left unknown (-1), so the composer loads it like a picked image.
     */
    @Override
    public MessagePart createMessagePart2() {
        PermissionResult result = permissions.requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                R.string.error_permission_throwback)
                .toBlocking()
                .first();
        if (!result.getGranted()) {
            throw new ResourceException(context, R.string.error_permission_throwback);
        }

        long now = System.currentTimeMillis();
        MessagePart.Container container = pickPhoto(now - TimeUnit.DAYS.toMillis(365));
        if (container == null) {
            container = pickPhoto(now - TimeUnit.DAYS.toMillis(30));
        }
        if (container == null) {
            throw new ResourceException(context, R.string.magic_throwback_empty);
        }
        return container;
    }

    /**
     * Picks one photo at random among those taken before the given time; null when there is none.
     */
    MessagePart.Container pickPhoto(long takenBefore) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, SELECTION,
                new String[]{String.valueOf(takenBefore)}, null);
        if (cursor == null) {
            throw new ResourceException(context, R.string.magic_throwback_error);
        }
        try {
            int count = cursor.getCount();
            if (count == 0 || !cursor.moveToPosition(random.nextInt(count))) {
                return null;
            }
            long id = cursor.getLong(0);
            long takenAt = cursor.getLong(1);
            Uri photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            String caption = context.getString(R.string.magic_throwback_text, "\u23EA",
                    RelativeTimes.formatTime(takenAt, "MMMM yyyy"));
            MessagePart.Container container = new MessagePart.Container();
            container.addPart(new MessagePart.Text(caption));
            container.addPart(new MessagePart.Image(photo.toString(), -1, -1, 0L));
            return container;
        } finally {
            cursor.close();
        }
    }
}
