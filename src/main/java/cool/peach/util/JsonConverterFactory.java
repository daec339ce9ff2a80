/*
 * Plugs Blaster-based JSON into Retrofit. Request bodies are serialized as UTF-8 JSON, and
 * response bodies are read into the declared type. A response that is a BaseResponse carrying a
 * new stream or user token starts a side path: the first AuthToken emitted by the scheduler
 * observable is merged with the response through withResponse and pushed into resultSink. Parse
 * failures are rethrown as ParseException2, after the raw body is optionally attached to
 * Crashlytics.
 */
package cool.peach.util;

import blaster.Blaster;
import blaster.DefaultJsonTokener;
import blaster.JsonException;

import cool.peach.model.BaseResponse;
import cool.peach.util.error.ParseException2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import com.crashlytics.android.Crashlytics;
import okio.Buffer;
import okio.BufferedSource;
import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

/**
 * Custom Converter for retrofit for JSON types using Blaster.
 *
 * Extends Converter.Factory for type binding
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * The request writer always encodes with this charset, whatever charset string labels the
     * media type.
     */
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private final Blaster blaster;
    private final Observable<AuthToken> scheduler;
    private final Observer<AuthToken> resultSink;
    private final MediaType mediaType;

    public static JsonConverterFactory create(Blaster gson,
                                              Observable<AuthToken> scheduler, Observer<AuthToken> resultSink) {
        return new JsonConverterFactory(gson, scheduler, resultSink);
    }

    private JsonConverterFactory(Blaster gson,
                                 Observable<AuthToken> scheduler, Observer<AuthToken> resultSink) {
        this(gson, scheduler, resultSink, "UTF-8");
    }

    private JsonConverterFactory(Blaster blaster,
                                 Observable<AuthToken> scheduler, Observer<AuthToken> resultSink, String charset) {
        this.blaster = blaster;
        this.scheduler = scheduler;
        this.resultSink = resultSink;
        // Through create this yields application/json; charset=UTF-8, which is attached to every
        // request body.
        mediaType = MediaType.parse("application/json; charset=" + charset);

    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {

        // No type or annotation check is made, so this factory returns a converter for every
        // response type Retrofit asks about.
        return new JsonResponseBodyConverter<>(this.blaster, scheduler, resultSink, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        return new JsonRequestBodyConverter<>(this.blaster, mediaType);
    }


    private static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

        private final Blaster blaster;
        private final MediaType mt;

        public JsonRequestBodyConverter(Blaster blaster, MediaType mt) {

            this.blaster = blaster;
            this.mt = mt;
        }

        @Override
        public RequestBody convert(T value) throws IOException {

            Buffer buffer = new Buffer();
            // The writer wraps an in-memory okio buffer, so the whole JSON text is built before
            // the RequestBody is created.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);

            try {
                blaster.toJson(value, writer);
                // OutputStreamWriter buffers characters, so without this flush the tail of the
                // JSON would never reach the buffer.
                writer.flush();
            } catch (IOException e) {
                // An IOException while writing surfaces as an AssertionError rather than a checked
                // failure.
                throw new AssertionError(e);
            }

            return RequestBody.create(mt, buffer.readByteString());
        }
    }


    private static class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Blaster blaster;
        private final Observable<AuthToken> scheduler;
        private final Observer<AuthToken> resultSink;
        private final Type t;

        public JsonResponseBodyConverter(Blaster blaster,
                                         Observable<AuthToken> scheduler, Observer<AuthToken> resultSink, Type t) {
            this.blaster = blaster;
            this.scheduler = scheduler;
            this.resultSink = resultSink;
            this.t = t;
        }


        @Override
        public T convert(ResponseBody body) throws IOException {
            BufferedSource src = body.source();

            try {
                // The tokener reads directly from the body's streaming source.
                @SuppressWarnings("unchecked")
                        T result = blaster.read((Class<T>) t, new DefaultJsonTokener(src));

                // deliver any token updates
                if (result instanceof BaseResponse) {
                    final BaseResponse response = (BaseResponse) result;
                    // Delivery happens only when at least one token field is non-null; the result
                    // is returned either way.
                    if (response.newStreamToken != null || response.newUserToken != null) {
                        deliver(response);
                    }
                }
                return result;
            } catch (JsonException e) {
                // The raw body is attached to the crash report only when Fabric is initialized. An
                // OutOfMemoryError while reading it is swallowed so that the parse error still
                // propagates.
                if (io.fabric.sdk.android.Fabric.isInitialized()) {
                    try {
                        Crashlytics.setString("problematic", body.string());
                    } catch (OutOfMemoryError ignored) {
                    }
                }
                // JSON failures leave as ParseException2 wrapping the original. IOExceptions from
                // the source are not caught and propagate unchanged.
                throw new ParseException2(e);
            } finally {
                // The source is closed on success and on failure, and close errors are ignored.
                if (src != null) {
                    try {
                        src.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }


        void deliver(final BaseResponse<?> response) {
            // first() takes only the current token and then ends the subscription. Without it,
            // this response would be applied to every later token the observable emits.
            scheduler.first()
                    .map(token -> applyResponse(response, token))
                    .subscribe((Action1<AuthToken>) resultSink::onNext);
        }

        private static AuthToken applyResponse(BaseResponse response, AuthToken auth) {
            return auth.withResponse(response);
        }


    }
}
