// Stand-in for the song recognition service that the song word calls (com.lorvovex.rec's
// RemoteRecognizer: POST /v1/identify on api.lorvovex.example), written for running and testing
// the app on this machine. It checks the X-Rec-* headers and the request's HMAC-SHA256 signature
// as RemoteRecognizer makes them (a wrong one is refused), reads the WAV body (8 kHz mono 16-bit),
// finds the dominant pitch of the sound (autocorrelation, frame by frame) and matches it against
// the small made-up catalogue below. A match is answered as metadata.music[0] with its title,
// artists and iTunes and Spotify ids; silence or no match is status 1001.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Recognition {

    static final String HOST = "api.lorvovex.example", PATH = "/v1/identify";

    /** Access key -> secret: the placeholder account that the app's SongMagic names. */
    private static final Map<String, String> ACCOUNTS = new HashMap<>();
    static {
        ACCOUNTS.put("LORVOVEX_ACCESS_KEY", "LORVOVEX_ACCESS_SECRET");
    }

    /** How far a request's timestamp may be from this machine's clock, in seconds. */
    private static final long CLOCK_SKEW = 600;

    /**
     * title, artist, the MIDI note of its dominant pitch (69 = A4, 440 Hz), iTunes track, album
     * and artist ids, Spotify track, album and artist ids (all names and ids made up)
     */
    private static final Object[][] SONGS = {
        {"Peach Fuzz", "The Stand-ins", 69, "1440001", "1440100", "1440900", "3pFzA1", "7pFzB2", "9pFzC3"},
        {"Low Tide Lullaby", "Marlo Vey", 57, "1440002", "1440101", "1440901", "3lTdA1", "7lTdB2", "9lTdC3"},
        {"Clementine Sky", "Orla and the Pits", 72, "1440003", "1440102", "1440902", "3cSkA1", "7cSkB2", "9cSkC3"},
        {"Night Bus Home", "Juno Park", 64, "1440004", "1440103", "1440903", "3nBhA1", "7nBhB2", "9nBhC3"},
    };

    private static final int RATE = 8000, FRAME = 512, MIN_LAG = RATE / 1000, MAX_LAG = RATE / 70;
    /** Frames quieter than this (RMS of 16-bit samples) count as silence. */
    private static final double SILENCE_RMS = 200;

    Outside.Reply identify(String method, String path, byte[] body, Map<String, String> headers) {
        if (!method.equals("POST") || !path.equals(PATH)) {
            return Outside.Reply.status(404, status(3003, "no such path on " + HOST));
        }
        String key = headers.get("X-Rec-Access-Key"), stamp = headers.get("X-Rec-Timestamp");
        String signature = headers.get("X-Rec-Signature");
        String secret = key == null ? null : ACCOUNTS.get(key);
        if (secret == null || stamp == null || signature == null) {
            return Outside.Reply.status(401, status(3001, "missing or unknown access key"));
        }
        try {
            if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(stamp)) > CLOCK_SKEW) {
                return Outside.Reply.status(401, status(3002, "timestamp out of range"));
            }
            String signed = "POST\n" + PATH + "\n" + key + "\n" + stamp + "\n"
                    + hex(MessageDigest.getInstance("SHA-256").digest(body));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            if (!MessageDigest.isEqual(hex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8), signature.toLowerCase().getBytes(StandardCharsets.UTF_8))) {
                return Outside.Reply.status(401, status(3001, "invalid signature"));
            }
        } catch (NumberFormatException e) {
            return Outside.Reply.status(401, status(3002, "invalid timestamp"));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        short[] pcm = pcm(body);
        if (pcm == null) return Outside.Reply.status(400, status(2004, "the body is not an 8 kHz mono 16-bit WAV"));
        int note = dominantNote(pcm);
        for (Object[] s : SONGS) {
            if ((Integer) s[2] == note) return Outside.Reply.json(match(s));
        }
        return Outside.Reply.json(status(1001, "No result"));
    }

    private static Map<String, Object> match(Object[] s) {
        Map<String, Object> song = Json.obj("title", s[0], "artists", new Object[]{Json.obj("name", s[1])},
                "external_metadata", Json.obj("itunes", ids(s, 3), "spotify", ids(s, 6)));
        Map<String, Object> answer = status(0, "Success");
        answer.put("metadata", Json.obj("music", new Object[]{song}));
        return answer;
    }

    private static Map<String, Object> ids(Object[] s, int from) {
        return Json.obj("track", Json.obj("id", s[from]), "album", Json.obj("id", s[from + 1]),
                "artists", new Object[]{Json.obj("id", s[from + 2])});
    }

    private static Map<String, Object> status(int code, String msg) {
        return Json.obj("status", Json.obj("code", code, "msg", msg));
    }

    /** The samples of a PCM WAV file at 8 kHz, mono, 16-bit; null for anything else. */
    static short[] pcm(byte[] wav) {
        if (wav.length < 44 || !new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(wav, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) return null;
        int at = 12;
        boolean format = false;
        while (at + 8 <= wav.length) {
            String id = new String(wav, at, 4, StandardCharsets.US_ASCII);
            int size = le(wav, at + 4, 4);
            int data = at + 8;
            if (id.equals("fmt ")) {
                format = le(wav, data, 2) == 1 && le(wav, data + 2, 2) == 1 && le(wav, data + 4, 4) == RATE
                        && le(wav, data + 14, 2) == 16;
            } else if (id.equals("data")) {
                if (!format) return null;
                int n = Math.min(size, wav.length - data) / 2;
                short[] out = new short[n];
                for (int i = 0; i < n; i++) out[i] = (short) le(wav, data + 2 * i, 2);
                return out;
            }
            at = data + size + (size & 1);
        }
        return null;
    }

    private static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) v = v << 8 | b[at + i] & 0xff;
        return v;
    }

    /**
     * The MIDI note heard in most of the sounding frames (each frame's pitch by the YIN difference
     * function), or -1 when the audio is silent or no note holds at least half of them.
     */
    static int dominantNote(short[] x) {
        Map<Integer, Integer> votes = new HashMap<>();
        int sounding = 0;
        double[] d = new double[MAX_LAG + 2];
        for (int start = 0; start + FRAME + MAX_LAG + 1 <= x.length; start += FRAME) {
            double energy = 0;
            for (int i = start; i < start + FRAME; i++) energy += (double) x[i] * x[i];
            if (Math.sqrt(energy / FRAME) < SILENCE_RMS) continue;
            sounding++;
            double running = 0;
            for (int lag = 1; lag <= MAX_LAG + 1; lag++) {
                double sum = 0;
                for (int i = start; i < start + FRAME; i++) {
                    double diff = x[i] - x[i + lag];
                    sum += diff * diff;
                }
                running += sum;
                d[lag] = running == 0 ? 1 : sum * lag / running;   // cumulative mean normalised
            }
            for (int lag = MIN_LAG; lag <= MAX_LAG; lag++) {
                if (d[lag] < 0.15 && d[lag] <= d[lag + 1]) {
                    double a = d[lag - 1], b = d[lag], c = d[lag + 1];
                    double shift = a + c - 2 * b == 0 ? 0 : (a - c) / (2 * (a + c - 2 * b));
                    double hz = RATE / (lag + shift);
                    int note = (int) Math.round(69 + 12 * Math.log(hz / 440) / Math.log(2));
                    votes.merge(note, 1, Integer::sum);
                    break;
                }
            }
        }
        for (Map.Entry<Integer, Integer> e : votes.entrySet()) {
            if (e.getValue() * 2 >= sounding) return e.getKey();
        }
        return -1;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }
}
