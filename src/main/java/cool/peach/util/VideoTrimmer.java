/*
 * Copies the video and audio tracks of a media file into a new MP4 without re-encoding, stopping
 * each track shortly after fifteen seconds. The constructor opens two extractors on the same
 * input, one per track kind, registers the tracks with the muxer and starts it.
 * writeTrimmedSamples must then be called once: it writes all video samples, then all audio
 * samples, and releases every resource in its finally block. After that call the instance cannot
 * be used again.
 */
package cool.peach.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import timber.log.Timber;

public class VideoTrimmer {
    private MediaMuxer muxer;
    private MediaExtractor videoExtractor;
    private MediaExtractor audioExtractor;
    private int audioTrack;
    private int videoTrack;
    private int maxAudioInputSize;
    private int maxVideoInputSize;

    public VideoTrimmer(String inputFile, String outputFile, int orientation) {
        setup(inputFile, outputFile, orientation);
    }

    public void setup(String inputFile, String outputFile, int orientation) {
        try {
            int selectedTrackIndex;

            videoExtractor = new MediaExtractor();
            videoExtractor.setDataSource(inputFile);

            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(inputFile);

            muxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // selectedTrackIndex stays -1 only when no track is audio or video, and the muxer is
            // started only otherwise.
            selectedTrackIndex = -1;
            for (int i = 0; i < videoExtractor.getTrackCount(); i++) {
                MediaFormat format = videoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("video/")) {
                    Timber.w("VideoTrimmer", "Extractor selected track " + i + " (" +
                            mime + "): " + format);
                    // The muxer index returned here is the track that later video samples are
                    // written to. The track's maximum sample size sets the read buffer size.
                    videoTrack = muxer.addTrack(format);
                    maxVideoInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);

                    videoExtractor.selectTrack(videoTrack);
                    selectedTrackIndex = i;
                }

                if (mime.startsWith("audio/")) {
                    Timber.w("VideoTrimmer", "Extractor selected track " + i + " (" +
                            mime + "): " + format);

                    audioTrack = muxer.addTrack(format);
                    maxAudioInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);

                    audioExtractor.selectTrack(audioTrack);
                    selectedTrackIndex = i;
                }
            }

            if (selectedTrackIndex < 0) {
                Timber.e("VideoTrimmer", "No video track!");
            } else {
                // MediaMuxer accepts the orientation hint only before start, so the order of these
                // two calls matters.
                muxer.setOrientationHint(orientation);
                muxer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void writeTrimmedSamples() {
        try {
            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            // The buffer is sized by the track's maximum sample size, so any single sample fits.
            ByteBuffer videoBuffer = ByteBuffer.allocate(maxVideoInputSize);

            // readSampleData returns a negative size at the end of the track, which ends the loop.
            while ((videoBufferInfo.size = videoExtractor.readSampleData(videoBuffer, videoBufferInfo.offset)) >= 0) {
                ByteBuffer outBuffer = videoBuffer;

                videoBufferInfo.presentationTimeUs = videoExtractor.getSampleTime();
                // Only the sync-frame bit of the extractor's flags is passed to the muxer, marking
                // key frames.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //noinspection WrongConstant
                    videoBufferInfo.flags = videoExtractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                } else {
                    //noinspection WrongConstant
                    videoBufferInfo.flags = videoExtractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                }

                muxer.writeSampleData(videoTrack, outBuffer, videoBufferInfo);

                Log.d("Trimmer", "Presentation time: " + videoBufferInfo.presentationTimeUs);

                // Samples are written up to and including the first one past 15,000,000
                // microseconds. For example, a 40 second clip keeps about 15 seconds plus one
                // sample.
                if (videoBufferInfo.presentationTimeUs > 15000000) {
                    break;
                }

                // A fresh buffer is allocated for each sample before advancing to the next one.
                videoBuffer = ByteBuffer.allocate(maxVideoInputSize);
                videoExtractor.advance();
            }

            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            ByteBuffer audioBuffer = ByteBuffer.allocate(maxAudioInputSize);

            // Audio is copied the same way after video, with the same 15 second cutoff.
            while ((audioBufferInfo.size = audioExtractor.readSampleData(audioBuffer, audioBufferInfo.offset)) >= 0) {
                ByteBuffer outBuffer = audioBuffer;

                audioBufferInfo.presentationTimeUs = audioExtractor.getSampleTime();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //noinspection WrongConstant
                    audioBufferInfo.flags = audioExtractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                } else {
                    //noinspection WrongConstant
                    audioBufferInfo.flags = audioExtractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                }

                muxer.writeSampleData(audioTrack, outBuffer, audioBufferInfo);

                Log.d("Trimmer", "Presentation time: " + audioBufferInfo.presentationTimeUs);

                if (audioBufferInfo.presentationTimeUs > 15000000) {
                    break;
                }

                audioBuffer = ByteBuffer.allocate(maxAudioInputSize);
                audioExtractor.advance();
            }

        } finally {
            // These run even when writing fails. muxer.stop throws if setup never started the
            // muxer, as when no track was found.
            videoExtractor.release();
            audioExtractor.release();
            muxer.stop();
            muxer.release();
        }
    }
}
