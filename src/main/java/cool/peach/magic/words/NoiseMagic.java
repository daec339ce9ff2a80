package cool.peach.magic.words;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.ResourceException;

import java.io.File;
import java.io.IOException;
import rx.Observer;
import timber.log.Timber;

/**
 * Listens to the microphone for two seconds and tells how loud it is around the user.
 */
public class NoiseMagic extends MessageMagicWord {

    private static final int SAMPLES = 10;
    private static final long SAMPLE_MILLIS = 200;

    private final Context context;
    private final PermissionRequester permissions;

    public NoiseMagic(Context context, PermissionRequester permissions) {
        super("noise");
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_noise_desc);
    }

    /**
     * Asks for the microphone, shows a listening prompt through {@code text}, then measures. The
     * loudest sample decides the level: under 40 dB is quiet, under 70 dB is lively, else loud.
     */
    @Override
    public MessagePart createMessagePartFrom(Observer<CharSequence> text) {
        PermissionResult result = permissions.requestPermission(
                Manifest.permission.RECORD_AUDIO,
                R.string.error_permission_noise)
                .toBlocking()
                .first();
        if (!result.getGranted()) {
            throw new ResourceException(context, R.string.error_permission_noise);
        }

        text.onNext(context.getString(R.string.magic_noise_listening));
        int amplitude = measureMaxAmplitude();
        // Amplitude runs from 0 to 32767; 20 log10 of it gives roughly 0 to 90 dB.
        int decibels = amplitude <= 1 ? 0 : (int) Math.round(20 * Math.log10(amplitude));
        Timber.v("noise: amplitude %d, %d dB", amplitude, decibels);

        final String str;
        if (decibels < 40) {
            str = context.getString(R.string.magic_noise_quiet, "\uD83E\uDD2B", decibels);
        } else if (decibels < 70) {
            str = context.getString(R.string.magic_noise_lively, "\uD83D\uDD09", decibels);
        } else {
            str = context.getString(R.string.magic_noise_loud, "\uD83D\uDCE2", decibels);
        }
        return new MessagePart.Text(str);
    }

    /**
     * Records to a scratch file in the cache, which is deleted afterwards, and returns the loudest
     * amplitude seen.
     */
    int measureMaxAmplitude() {
        File file = new File(context.getCacheDir(), "noise.3gp");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The first reading only resets the counter.
            recorder.getMaxAmplitude();
            int max = 0;
            for (int i = 0; i < SAMPLES; i++) {
                Thread.sleep(SAMPLE_MILLIS);
                max = Math.max(max, recorder.getMaxAmplitude());
            }
            recorder.stop();
            return max;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ResourceException(context, R.string.magic_noise_error);
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "Unable to record noise");
            throw new ResourceException(context, R.string.magic_noise_error);
        } finally {
            recorder.release();
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
