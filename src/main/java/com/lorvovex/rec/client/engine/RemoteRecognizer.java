/*
 * Turns one query into one signed HTTP POST and parses the reply. recognizeAudio puts the
 * fingerprint and extra parameters into the query string, and the PCM wrapped by wav into the
 * body. recognizeWithParams sends its map as a form body. Both go through post, which builds the
 * URL from config.host, signs the request with sign and hex, writes the body with a fixed length,
 * and maps I/O failures to HTTP_ERROR and missing crypto algorithms to CONFIG_ERROR. start must
 * succeed before either query, and stop makes later queries fail.
 */
package com.lorvovex.rec.client.engine;

import com.lorvovex.rec.client.RecognizerConfig;
import com.lorvovex.rec.client.util.Logger;
import com.lorvovex.rec.client.util.RecognitionException;
import com.lorvovex.rec.client.util.RecognitionResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends recorded audio to the recognition service at {@code config.host} and returns its answer.
 * Audio goes as a WAV file (8 kHz mono 16-bit) in the body of {@code POST /v1/identify}; other
 * parameters go form-encoded to the same path. Each request is signed: the X-Rec-Signature header
 * is the hex HMAC-SHA256, keyed with the access secret, of
 * {@code method \n path \n accessKey \n timestamp \n sha256(body)}.
 */
public class RemoteRecognizer implements RecognitionEngine {
    static final String TAG = "LorvoVexRemote";
    static final String PATH = "/v1/identify";
    static final int SAMPLE_RATE = 8000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final RecognizerConfig config;
    private final String deviceId;
    private volatile boolean started;

    public RemoteRecognizer(RecognizerConfig config, String deviceId) {
        this.config = config;
        // A null device id becomes an empty string, so the X-Rec-Device header is never given a
        // null value.
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    @Override
    public void start() throws RecognitionException {
        // Only the presence of each value is checked. config itself must not be null, or this line
        // throws NullPointerException.
        if (isEmpty(config.host) || isEmpty(config.accessKey) || isEmpty(config.accessSecret)) {
            throw new RecognitionException(RecognitionException.CONFIG_ERROR,
                    "host, access key and access secret are required");
        }
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public RecognitionResult recognizeAudio(byte[] audio, int length, Map<String, Object> queryFingers,
            Map<String, String> extParams, int timeout) throws RecognitionException {
        checkStarted();
        if (audio == null || length <= 0 || length > audio.length) {
            throw new RecognitionException(RecognitionException.AUDIO_ERROR, "no audio to recognize");
        }
        StringBuilder query = new StringBuilder();
        if (queryFingers != null) {
            for (Map.Entry<String, Object> e : queryFingers.entrySet()) {
                // String.valueOf turns a null fingerprint value into the text null, while a null
                // extra parameter becomes an empty value in appendParam. Parameters come out in
                // the maps' iteration order, fingerprints first.
                appendParam(query, e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (extParams != null) {
            for (Map.Entry<String, String> e : extParams.entrySet()) {
                appendParam(query, e.getKey(), e.getValue());
            }
        }
        // With no parameters, the path is exactly PATH. With a single fingerprint a=1, it becomes
        // PATH followed by ?a=1.
        String path = query.length() == 0 ? PATH : PATH + "?" + query;
        // A timeout of zero or less falls back to config.timeoutMs in post.
        return post(path, "audio/wav", wav(audio, length), timeout);
    }

    @Override
    public RecognitionResult recognizeWithParams(Map<String, String> params) throws RecognitionException {
        checkStarted();
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                appendParam(form, e.getKey(), e.getValue());
            }
        }
        // Passing 0 makes post use the configured timeout.
        return post(PATH, "application/x-www-form-urlencoded", form.toString().getBytes(UTF8), 0);
    }

    private void checkStarted() throws RecognitionException {
        if (!started) {
            throw new RecognitionException(RecognitionException.CONFIG_ERROR, "engine not started");
        }
    }

    private RecognitionResult post(String path, String contentType, byte[] body, int timeout)
            throws RecognitionException {
        // The same value is used for the connect timeout and the read timeout, so each phase gets
        // the full amount.
        int timeoutMs = timeout > 0 ? timeout : config.timeoutMs;
        String base = config.host.startsWith("http://") || config.host.startsWith("https://")
                ? config.host : "http://" + config.host;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        // Seconds since the epoch. The same string is both signed and sent in X-Rec-Timestamp, so
        // both must come from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        HttpURLConnection connection = null;
        try {
            // The hash covers the exact bytes written to the connection below, so the body must
            // not change after this point.
            String signature = sign("POST\n" + PATH + "\n" + config.accessKey + "\n" + timestamp
                    + "\n" + hex(MessageDigest.getInstance("SHA-256").digest(body)));
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setDoOutput(true);
            // Fixed-length mode needs the byte count up front, which is known because the body is
            // a finished array. It also stops HttpURLConnection from buffering the body a second
            // time.
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("X-Rec-Access-Key", config.accessKey);
            connection.setRequestProperty("X-Rec-Timestamp", timestamp);
            connection.setRequestProperty("X-Rec-Device", deviceId);
            connection.setRequestProperty("X-Rec-Signature", signature);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // getResponseCode waits for the status line. Any code other than 200, including other
            // 2xx codes, becomes HTTP_ERROR with the number in the message.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new RecognitionException(RecognitionException.HTTP_ERROR, "HTTP " + code);
            }
            String text = readAll(connection.getInputStream());
            Logger.log(TAG, "answer: " + text);
            // A body that cannot be parsed fails inside parse with RESPONSE_ERROR. An answer with
            // a nonzero status code is returned, not thrown.
            return RecognitionResult.parse(text);
        } catch (IOException e) {
            // getMessage can return null, so String.valueOf turns it into the text null.
            throw new RecognitionException(RecognitionException.HTTP_ERROR, String.valueOf(e.getMessage()), e);
        } catch (GeneralSecurityException e) {
            throw new RecognitionException(RecognitionException.CONFIG_ERROR, String.valueOf(e.getMessage()), e);
        } finally {
            // Runs on every path, including the RecognitionException thrown for a non-200 code.
            if (connection != null) connection.disconnect();
        }
    }

    private String sign(String stringToSign) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // A new Mac is created for each call, keyed with the UTF-8 bytes of the secret. No Mac
        // instance is shared, so concurrent requests cannot interfere with each other's state.
        mac.init(new SecretKeySpec(config.accessSecret.getBytes(UTF8), "HmacSHA256"));
        return hex(mac.doFinal(stringToSign.getBytes(UTF8)));
    }

    /** Wraps raw PCM (8 kHz mono 16-bit little-endian) in a WAV header. */
    static byte[] wav(byte[] pcm, int length) {
        // 44 is the header size: 12 bytes for RIFF and WAVE, 24 for the fmt chunk and 8 for the
        // data chunk header. The RIFF size field counts everything after its own 8 bytes, so it is
        // 44 + length - 8 = 36 + length. For 48000 bytes of PCM, that is 48036.
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + length);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + length);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);                 // PCM
        writeShort(out, 1);                 // mono
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE * 2);     // byte rate
        writeShort(out, 2);                 // block align
        writeShort(out, 16);                // bits per sample
        writeAscii(out, "data");
        writeInt(out, length);
        out.write(pcm, 0, length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) out.write(s.charAt(i));
    }

    /**
     * Little-endian. ByteArrayOutputStream.write keeps only the low 8 bits of its argument, so
     * shifting by 0, 8, 16 and 24 emits the bytes from low to high. For example, 16000 (0x3E80)
     * becomes 80 3E 00 00.
     */
    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }

    private static void appendParam(StringBuilder sb, String key, String value) {
        try {
            if (sb.length() > 0) sb.append('&');
            // URLEncoder's form encoding turns a space into + and percent-encodes reserved
            // characters. Key "a b" with value "x&y" becomes a+b=x%26y.
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            // The bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays intact.
            return new String(out.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lowercase hex digits, high nibble first. The mask with 0xf
            // removes the sign extension of negative bytes, so byte -1 becomes ff.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
