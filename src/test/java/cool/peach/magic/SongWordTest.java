/*
 * Tests the song word with a fake microphone. microphoneHears installs a Robolectric audio source
 * that produces a sine tone, the word records it, and the server's recognition turns it into a
 * music part or a no-result message. The source is static, so it is cleared after each test.
 */
package cool.peach.magic;

import cool.peach.R;
import cool.peach.model.MessagePart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The song word: the microphone's audio, recognised by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class SongWordTest extends ComposerJobTest {

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears a steady tone of {@code hz} (0: silence), 8 kHz 16-bit, at about real time x 40. */
    private static void microphoneHears(double hz) {
        // Kept in an array so the anonymous source can advance it. The phase carries on across
        // reads, with no jump where one read ends and the next begins.
        long[] sample = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // Writes whole 16-bit samples only, so an odd trailing byte is left as it was.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // The amplitude is 8000 of 32767, and hz 0 gives all-zero samples. At 440 Hz,
                    // sample 5 is 8000 * sin(2π * 440 * 5 / 8000) = 8000 * sin(99°) ≈ 7901.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * hz * sample[0]++ / 8000));
                    // Little-endian order: the low byte first, then the high byte.
                    audio[i] = (byte) v;
                    audio[i + 1] = (byte) (v >> 8);
                }
                try {
                    // Sleeping about 2 ms per read paces the source.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports the even byte count written, for example 6 for a size of 7.
                return size & ~1;
            }
        });
    }

    @Test
    public void aToneOfASongInTheCatalogueEndsInItsMusicPart() throws Exception {
        openOwnStream("sid");
        microphoneHears(440);

        magic("song");
        waitForParts("the song", 1);

        MessagePart.Music song = (MessagePart.Music) parts().get(0);
        assertTrue(song.url, song.url.endsWith("Peach Fuzz - The Stand-ins"));
        JSONArray message = submitAndFetch();
        JSONObject music = part(message, "music");
        // The server's track id is compared as a string.
        assertEquals("1440001", music.getJSONObject("itunesData").getJSONObject("track").getString("id"));
        assertEquals("3pFzA1", music.getJSONObject("spotifyData").getJSONObject("track").getString("id"));
    }

    @Test
    public void silenceEndsInTheNoResultMessage() throws Exception {
        openOwnStream("tess");
        microphoneHears(0);

        magic("song");

        waitFor("the no-result message", () -> showing(page.getString(R.string.magic_song_no_result)));
        assertEquals(0, parts().size());
    }
}
