/*
 * Drives the composer of the user's own stream through attaching files, the magic words shout,
 * draw and play, and submit. It then reads the post back from the in-process server and checks its
 * media bytes and pixels. Each test registers and logs in a user, and openOwnStream grants storage
 * access, registers the Media provider and follows the launcher to the stream screen. Gallery
 * files are written to the cache directory and listed in the static Media.rows map, which the
 * provider answers from. Word screens are built from the intent the stream started, and their
 * results go back through answer.
 */
package cool.peach;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.impl.DrawActivity;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.feat.stream.ui.MessagePartProvider;
import cool.peach.feat.stream.ui.VideoPartView;
import cool.peach.util.AuthToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static cool.peach.Views.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts that aren't text: photos and videos attached in the composer and
 * uploaded to the S3 stand-in, and how lists tell a post without text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPostsTest extends JobTest {

    /**
     * The authority is the one Media is registered under in openOwnStream; attach appends the file
     * name, which Media looks up as the last path segment.
     */
    private static final String MEDIA = "content://cool.peach.test.media/";

    /**
     * Media.rows is static and the extractor's tracks are registered statically, so both would
     * otherwise carry over into the next test.
     */
    @After
    public void forgetMedia() {
        Media.rows.clear();
        ShadowMediaExtractor.reset();
    }

    @Test
    public void attachedPhotoAndVideoAreUploadedAndPosted() throws Exception {
        AuthToken ann = register("ann");
        // With a login stored before launch, the launcher goes on to a PresenterActivity, which
        // openOwnStream follows.
        logIn(ann);
        PresenterActivity stream = openOwnStream();

        attach(stream, "photo.jpg", "image/jpeg", jpeg(64, 48, Color.RED));
        // The bytes count up and wrap: frames[255] is -1 and frames[256] is 0, so the uploaded
        // video can be compared byte for byte.
        byte[] frames = new byte[3000];
        for (int i = 0; i < frames.length; i++) frames[i] = (byte) i;
        // Only the first bytes of an MP4 file are written; the tracks the app reads come from
        // ShadowMediaExtractor, keyed by this file's path.
        File clip = media("clip.mp4", "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), track("video/avc"), frames);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), track("audio/mp4a-latm"), new byte[500]);
        // No bytes and no type: the clip was already written and listed above, so attach only
        // answers the chooser.
        attach(stream, "clip.mp4", null, null);
        EditText input = stream.findViewById(R.id.input);
        // Each attachment becomes one MessagePartProvider span in the input, so two spans means
        // both were added.
        waitFor("the photo and the video in the composer", () -> spans(input) == 2);

        stream.findViewById(R.id.submit).performClick();

        // waitFor swallows exceptions from call, so a failed request is simply retried on the next
        // round.
        waitFor("the post on the server", () -> call(ann, "GET", "stream/id/" + ann.streamIdent, null).contains("\"video\""));
        waitFor("the post in the stream", () -> find(list(stream), VideoPartView.class) != null);
        String page = call(ann, "GET", "stream/id/" + ann.streamIdent, null);
        // Both media sources must start with the server's address for the S3 host, so both uploads
        // went there.
        String s3 = server.urlFor("s3.amazonaws.com");
        byte[] photo = get(src(page, "image"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        assertEquals(64, uploaded.getWidth());
        // The centre pixel (32, 24) of the 64x48 red photo must still read as red; the thresholds
        // leave room for JPEG error.
        assertTrue(Color.red(uploaded.getPixel(32, 24)) > 200 && Color.green(uploaded.getPixel(32, 24)) < 50);
        assertTrue(src(page, "image").startsWith(s3));
        assertTrue(src(page, "video").startsWith(s3));
        // The app writes the trimmed video into external files as a file whose name begins
        // trimVideo; there must be exactly one, and the server must hold its exact bytes.
        File[] trimmed = stream.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("trimVideo"));
        assertEquals(1, trimmed.length);
        assertArrayEquals(Files.readAllBytes(trimmed[0].toPath()), get(src(page, "video")));

        // opened again, the stream shows the picture from where it was uploaded
        PresenterActivity again = Robolectric.buildActivity(PresenterActivity.class, stream.getIntent()).setup().get();
        // A fresh screen from the same intent loads the page from the server, so the picture shown
        // comes from the uploaded URL.
        waitFor("the uploaded picture in the stream", () -> find(list(again), ImageView.class,
                image -> image.getDrawable() instanceof TransitionDrawable) != null);
        TransitionDrawable fade = (TransitionDrawable) find(list(again), ImageView.class,
                image -> image.getDrawable() instanceof TransitionDrawable).getDrawable();
        // Layer 1 of the TransitionDrawable is the picture it fades into, the loaded bitmap.
        Bitmap shown = ((GlideBitmapDrawable) fade.getDrawable(1)).getBitmap();
        assertTrue(Color.red(shown.getPixel(0, 0)) > 200 && Color.green(shown.getPixel(0, 0)) < 50);
    }

    @Test
    public void shoutDrawingAndGameScoreArePosted() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PresenterActivity stream = openOwnStream();

        // shout: two texts, two frames, each showing only its own text
        shout(stream);
        EditText input = stream.findViewById(R.id.input);
        // The shout adds exactly one span, the GIF it returned.
        waitFor("the shout in the composer", () -> spans(input) == 1);

        // draw: one stroke, saved
        long t = SystemClock.uptimeMillis();
        DrawActivity draw = openWord(stream, "draw", DrawActivity.class);
        View canvas = draw.findViewById(R.id.main);
        // Four events 10 ms apart, down, two moves and up, from (100, 300) to (400, 450); at i =
        // 3, x = 100 + 300 and y = 300 + 150.
        for (int i = 0; i <= 3; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100 + 100 * i, 300 + 50 * i, 0));
        }
        draw.findViewById(R.id.save).performClick();
        waitFor("the drawing", draw::isFinishing);
        // Save finishes the screen; its result goes back to the stream so the drawing becomes the
        // second span.
        answer(stream, draw, shadowOf(draw).getResultIntent());
        waitFor("the drawing in the composer", () -> spans(input) == 2);

        // the game: one jump, then frames until the peach falls; done gives the score
        PeachupGameActivity game = openWord(stream, "play", PeachupGameActivity.class);
        View board = game.findViewById(R.id.main);
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        // The board is drawn onto an offscreen canvas after every 16 ms of looper time. The loop
        // ends when the result dialog shows, or after 2000 frames, which is 32000 ms.
        Canvas screen = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2000 && resultDialog() == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            board.draw(screen);
        }
        // The negative button finishes the game, as the next assertion checks; its result then
        // goes back as the third span.
        resultDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(game.isFinishing());
        answer(stream, game, shadowOf(game).getResultIntent());

        waitFor("the score in the composer", () -> spans(input) == 3);
        stream.findViewById(R.id.submit).performClick();

        waitFor("the post on the server", () -> call(ann, "GET", "stream/id/" + ann.streamIdent, null).contains("Peachup"));
        String page = call(ann, "GET", "stream/id/" + ann.streamIdent, null);
        assertTrue(page, page.contains("\"text\":\"\uD83D\uDC30 I scored 0 points in Peachup!\""));
        // Starting one character past the first image part makes src find the second one, the
        // drawing that follows the shout's picture.
        String drawing = src(page.substring(page.indexOf("\"type\":\"image\"") + 1), "image");
        byte[] png = get(drawing);
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    /** The frames of a shout are encoded side by side: none may draw into another's picture. */
    @Test
    public void everyShoutFrameShowsOnlyItsOwnText() throws Exception {
        logIn(register("ann"));
        PresenterActivity stream = openOwnStream();
        EditText input = stream.findViewById(R.id.input);

        // Clearing the input removes the span, so each round again expects exactly one; six rounds
        // run the shouts one after another.
        for (int shout = 0; shout < 6; shout++) {
            shout(stream);
            waitFor("the shout in the composer", () -> spans(input) == 1);
            input.setText("");
        }
    }

    @Test
    public void cancelledShoutAddsNothing() throws Exception {
        logIn(register("ann"));
        PresenterActivity stream = openOwnStream();

        ShoutActivity shout = openWord(stream, "shout", ShoutActivity.class);
        // Submit with no text typed: the screen still finishes, but its result adds no span and
        // leaves the input blank.
        shout.findViewById(R.id.submit).performClick();

        assertTrue(shout.isFinishing());
        answer(stream, shout, shadowOf(shout).getResultIntent());
        assertEquals(0, spans(stream.findViewById(R.id.input)));
        assertEquals("", ((EditText) stream.findViewById(R.id.input)).getText().toString().trim());
    }

    @Test
    public void homeListTellsAPostOfOnlyAPicture() throws Exception {
        AuthToken ann = register("ann");
        AuthToken bob = register("bob");
        // Each connects to the other, so bob's post can reach ann's home list.
        call(bob, "POST", "stream/n/ann/connect", "{}");
        call(ann, "POST", "stream/n/bob/connect", "{}");
        // A post whose only part is a picture, with no text.
        call(bob, "POST", "post", "{\"message\":[{\"type\":\"image\",\"src\":\""
                + server.baseUrl() + "media/peach.jpg\",\"width\":64,\"height\":48}]}");
        logIn(ann);
        HomePresenter.initialLoad = false;

        HomeTabsActivity home = launch();

        // The home list tells the post without text as "1 photo".
        waitFor("bob's picture told on the home page", () -> find(home.getWindow().getDecorView(),
                TextView.class, text -> "1 photo".contentEquals(text.getText())) != null);
    }

    // ---------------------------------------------------------------------------- helpers

    /** Types the magic word in the composer and taps its prompt, opening the word's screen. */
    private static <T extends Activity> T openWord(PresenterActivity stream, String word, Class<T> type) {
        // Typing the word makes the composer show a prompt as the first child of magic_host, and
        // clicking it starts the word's screen for a result.
        type(stream.findViewById(R.id.input), word);
        ((ViewGroup) stream.findViewById(R.id.magic_host)).getChildAt(0).performClick();
        idle();
        // Only peeked, so the started intent stays queued for answer to take later.
        Intent intent = shadowOf(stream).peekNextStartedActivityForResult().intent;
        // If another screen was started, the failure message shows its extras.
        assertEquals(String.valueOf(intent.getExtras()), type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /**
     * Makes a shout of two texts, a narrow one kept as a frame by a leftward fling and a wide one
     * that done ends with, checks its GIF and hands it to the composer.
     */
    private static void shout(PresenterActivity stream) throws IOException {
        ShoutActivity shout = openWord(stream, "shout", ShoutActivity.class);
        EditText words = shout.findViewById(R.id.input);
        type(words, "I");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {
            words.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 600 - 150 * i, 300, 0));
        }
        type(words, "WWWWWWWWWW");
        words.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the shout", shout::isFinishing);
        Intent gif = shadowOf(shout).getResultIntent();
        assertEquals("image/gif", gif.getType());
        ImageReader frames = ImageIO.getImageReadersByFormatName("gif").next();
        frames.setInput(ImageIO.createImageInputStream(new File(gif.getData().getPath())));
        assertEquals(2, frames.getNumImages(true));
        assertEquals("the narrow text's frame beside its centre", 1, coloursBesideCentre(frames.read(0)));
        assertTrue(coloursBesideCentre(frames.read(1)) > 1);
        answer(stream, shout, gif);
    }

    /** Hands what the word's screen finished with back to the stream that started it. */
    private static void answer(PresenterActivity stream, Activity screen, Intent data) {
        // Takes the intent that openWord only peeked, so every answer uses up its own request
        // before receiving the result.
        Intent started = shadowOf(stream).getNextStartedActivityForResult().intent;
        shadowOf(stream).receiveResult(started, shadowOf(screen).getResultCode(), data);
        idle();
    }

    private static void type(EditText input, String text) {
        input.getText().append(text);
        input.setSelection(input.length());
        // Appends rather than replaces, then moves the cursor to the end; 100 ms of looper time
        // lets the composer react to the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The game's result dialog (done, share, play again) once it shows, else null. */
    private static AlertDialog resultDialog() {
        Object dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog with a visible neutral button counts, so any other dialog
        // gives null and the game loop keeps going.
        return dialog instanceof AlertDialog && ((AlertDialog) dialog).isShowing()
                && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE
                ? (AlertDialog) dialog : null;
    }

    /** The colours of a shout frame on its middle rows, between its centre and the left quarter. */
    private static int coloursBesideCentre(BufferedImage frame) {
        Set<Integer> colours = new HashSet<>();
        // For a frame 720 wide, x is 360 and dx runs from 180 to 339 over the 11 rows around the
        // middle.
        int y = frame.getHeight() / 2, x = frame.getWidth() / 2;
        for (int dy = -5; dy <= 5; dy++) {
            for (int dx = x / 2; dx < x - 20; dx++) colours.add(frame.getRGB(dx, y + dy));
        }
        return colours.size();
    }

    private PresenterActivity openOwnStream() {
        // Granted before launch, so the stream screen starts with read access to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Media under the authority in MEDIA, so the chosen URIs resolve to its rows.
        Robolectric.setupContentProvider(Media.class, "cool.peach.test.media");
        PresenterActivity stream = next(launch(), PresenterActivity.class);
        // Polled until the composer's attach button is in the layout, since attach taps it.
        waitFor("the composer", () -> stream.findViewById(R.id.attach) != null);
        return stream;
    }

    /** Taps attach and picks the named file in the chooser, as the gallery answers. */
    private void attach(Activity stream, String name, String mime, byte[] bytes) throws IOException {
        if (bytes != null) media(name, mime, bytes);
        stream.findViewById(R.id.attach).performClick();
        // Attach starts a chooser for a result, which the test answers with the file's URI as a
        // gallery would.
        Intent chooser = shadowOf(stream).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(stream).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(MEDIA + name)));
        idle();
    }

    /** A file of the gallery, listed by the media provider. */
    private static File media(String name, String mime, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Values in the order of Media's columns: id 1, path, size, mime type, width 64, height
        // 48; every file gets this id and these sizes.
        Media.rows.put(name, new Object[] {1, file.getPath(), bytes.length, mime, 64, 48});
        return file;
    }

    private static MediaFormat track(String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        return format;
    }

    private static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps the red close to pure, so the pixel checks after upload still pass.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static int spans(EditText input) {
        Editable text = input.getText();
        // Counts the message parts held in the input as spans, one for each attachment or word
        // result.
        return text.getSpans(0, text.length(), MessagePartProvider.class).length;
    }

    private static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The "src" of the first part of that type in a stream page. */
    private static String src(String page, String type) {
        int part = page.indexOf("\"type\":\"" + type + "\"");
        // The +7 skips the seven characters of "src":" so start lands on the URL. If the type is
        // missing, part is -1 and the search starts at the page's beginning.
        int start = page.indexOf("\"src\":\"", part) + 7;
        // Undoes JSON's escaping of slashes so the URL can be fetched.
        return page.substring(start, page.indexOf('"', start)).replace("\\/", "/");
    }

    private static byte[] get(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        // The URL is the assertion message, so a failure names the download.
        assertEquals(url, 200, response.code());
        return response.body().bytes();
    }

    /** The gallery: a media row for each file the test made. */
    public static class Media extends ContentProvider {
        /**
         * Keyed by file name, the URI's last segment; static so the test and the provider instance
         * Robolectric creates share it.
         */
        static final Map<String, Object[]> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT});
            Object[] row = rows.get(uri.getLastPathSegment());
            // An unknown name gives an empty cursor, not null.
            if (row != null) cursor.addRow(row);
            return cursor;
        }

        /**
         * Index 3 is the mime type column that media filled in.
         */
        @Override public String getType(Uri uri) { return (String) rows.get(uri.getLastPathSegment())[3]; }
        /**
         * Only reads are served; inserts, deletes and updates change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
