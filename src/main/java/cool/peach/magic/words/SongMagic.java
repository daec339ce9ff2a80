package cool.peach.magic.words;

import android.Manifest;
import android.content.Context;

import com.lorvovex.rec.client.RecognizerConfig;
import com.lorvovex.rec.client.RecognizerController;
import com.lorvovex.rec.client.ResultListener;

import blaster.Blaster;
import cool.peach.R;
import cool.peach.inject.ServerRedirect;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.LorvoVexResponse;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.ResourceException;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import rx.Observer;
import timber.log.Timber;

/**
 * Listens to the song playing around the user and names it, with its music service ids.
 */
public class SongMagic extends MessageMagicWord {

    /** How long to wait for the recognizer's answer, recording included. */
    private static final long LISTEN_SECONDS = 20;

    /** The recognition service and its account; placeholders, like the other magic services' keys. */
    private static final String ACCESS_KEY = "LORVOVEX_ACCESS_KEY";
    private static final String ACCESS_SECRET = "LORVOVEX_ACCESS_SECRET";
    private static final String HOST = "api.lorvovex.example";

    Context context;
    Blaster blaster;
    PermissionRequester permissions;

    /**
     * Package-private; SongMagicFactory builds and injects instances.
     */
    SongMagic() {
        super("song");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_song_desc);
    }

    /**
     * Asks for the microphone, shows a listening prompt through {@code text}, then waits for the
     * recognizer. The first recognized song becomes a music part: its title and artist, with the
     * iTunes ids first and the Spotify ids second.
     */
    @Override
    public MessagePart createMessagePartFrom(Observer<CharSequence> text) {
        PermissionResult result = permissions.requestPermission(
                Manifest.permission.RECORD_AUDIO,
                R.string.error_permission_song)
                .toBlocking()
                .first();
        if (!result.getGranted()) {
            throw new ResourceException(context, R.string.error_permission_song);
        }

        text.onNext(context.getString(R.string.magic_song_listening));
        String answer = recognize();

        LorvoVexResponse response;
        try {
            response = blaster.read(LorvoVexResponse.class, answer);
        } catch (RuntimeException e) {
            // The recognizer also reports its errors as plain text.
            Timber.w(e, "Unreadable song recognition answer: %s", answer);
            throw new ResourceException(context, R.string.magic_song_error);
        }
        if (response == null || response.isNoResult()) {
            throw new ResourceException(context, R.string.magic_song_no_result);
        }
        if (!response.isSuccess()) {
            throw new ResourceException(context, R.string.magic_song_error);
        }
        List<LorvoVexResponse.RecognizedSong> songs = response.getRecognizedSongs();
        if (songs == null || songs.isEmpty() || songs.get(0) == null) {
            throw new ResourceException(context, R.string.magic_song_no_result);
        }

        LorvoVexResponse.RecognizedSong song = songs.get(0);
        String artist = song.getArtistName();
        String str = artist == null
                ? String.format("%s %s", "\uD83C\uDFB6", song.title)
                : String.format("%s %s - %s", "\uD83C\uDFB6", song.title, artist);
        MessagePart.Music music = new MessagePart.Music(str);
        music.primaryMeta = song.getItunesMeta();
        music.secondaryMeta = song.getSpotifyMeta();
        return music;
    }

    /**
     * Records and waits for the recognizer's first answer, which arrives on the main thread, so
     * this must run on another one. The recognizer is released afterwards either way.
     */
    String recognize() {
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        RecognizerConfig config = new RecognizerConfig();
        config.context = context;
        config.accessKey = ACCESS_KEY;
        config.accessSecret = ACCESS_SECRET;
        // With the peach.server setting the service is reached on that server, like the other outside hosts.
        config.host = ServerRedirect.served("http://" + HOST + "/");
        config.resultListener = new ResultListener() {
            @Override
            public void onText(String result) {
                answers.offer(result);
            }

            @Override
            public void onValue(double volume) {
            }
        };

        RecognizerController controller = new RecognizerController();
        try {
            if (!controller.init(config) || !controller.startRecognition()) {
                throw new ResourceException(context, R.string.magic_song_error);
            }
            String answer = answers.poll(LISTEN_SECONDS, TimeUnit.SECONDS);
            if (answer == null) {
                throw new ResourceException(context, R.string.magic_song_no_result);
            }
            return answer;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ResourceException(context, R.string.magic_song_error);
        } finally {
            controller.release();
        }
    }
}
