package cool.peach.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import cool.peach.media.PrefValue;

import java.lang.ref.WeakReference;
import timber.log.Timber;

/**
 * A class to encapsulate SoundPool.
 */
public class SoundPlayer {

    private SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray();
    /**
     * Holds the application context, not the caller's, so no activity is kept alive.
     */
    private WeakReference<Context> contextRef;

    PrefValue<Boolean> soundEnabledPref;


    SoundPlayer(Context context) {
        init(context);
    }

    /**
     * Prepare the SoundPool for playback, initializing as necessary.
     */
    public void init(Context context) {
        // Does nothing once a pool exists. After release, call init again before loading or
        // playing.
        if (soundPool == null) {
            contextRef = new WeakReference<Context>(context.getApplicationContext());
            // SoundPool(maxStreams, streamType, srcQuality)
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Release the SoundPool resource.
     * <p/>
     * <p>The SoundPool can no longer be used and the reference soundPool should be set to null.</p>
     */
    public void release() {
        // Cleans up the resources used by the SoundPool.
        soundPool.release();
        // The cached ids belong to the released pool, so they are dropped with it.
        soundIds.clear();
        // release must not be called twice, because soundPool is null afterwards.
        soundPool = null;
    }

    /**
     * Load a sound from a resource.
     * <p/>
     * <p>This is the synchronous version. "There is no callback mechanism to notify the application
     * when the sound is finished loading."</p>
     */
    public int loadSound(int sound) {
        // -1 marks a resource not yet loaded. Each resource is loaded at most once per pool.
        int soundId = soundIds.get(sound, -1);
        if (soundId >= 0) {
            return soundId;
        }
        // load returns before decoding finishes, so a play right after the first load may find the
        // sample not ready.
        soundId = soundPool.load(contextRef.get(), sound, 1);
        soundIds.put(sound, soundId);
        return soundId;
    }

    public void play(int sound) {
        // SoundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate)
        // Play the specified stream.
        //     soundID  a soundID returned by the load() function
        //     leftVolume  left volume value (range = 0.0 to 1.0)
        // rightVolume right volume value (range = 0.0 to 1.0)
        // priority  stream priority (0 = lowest priority)
        //     loop  loop mode (0 = no loop, -1 = loop forever)
        // rate  playback rate (1.0 = normal playback, range 0.5 to 2.0)
        int soundId = loadSound(sound);

        // The sound is loaded and cached even when playback is suppressed. soundEnabledPref must
        // be injected before the first play.
        if (soundEnabledPref.get()) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1.0f);
            Timber.v("Play %d -> %d", sound, soundId);
        } else {
            Timber.v("Suppress %d from pref", sound);
        }
    }
}
