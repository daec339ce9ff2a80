/*
 * Supplies the networking objects: a Blaster JSON mapper with colon-aware enum names, an
 * OkHttpClient, an S3 client, an image uploader and a Retrofit instance. The OkHttpClient's
 * interceptor signs API requests with the current AuthToken and reports 401s as logouts. Auth
 * comes in as an Observable of AuthToken and logouts go out through an Observer of
 * LoggedOutException, the types that AuthManager's getAuthInfo and loggedOutNotifier return.
 */
package cool.peach.inject;

import android.content.Context;

import aws.s3.upload.HmacSha1Signer;
import aws.s3.upload.S3Client;

import blaster.Blaster;
import blaster.EnumTransformer;

import cool.peach.media.CirrusUploader;
import cool.peach.media.ClientConfigurer;
import cool.peach.media.ImageResizer;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.AuthToken;
import cool.peach.util.JsonConverterFactory;
import cool.peach.util.error.LoggedOutException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.PeachRxCallAdapterFactory;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

public class NetworkModule {

    public Blaster provideBlaster() {
        Blaster blaster = new Blaster();
        return blaster.setEnumTransformer(new ColonEnumTransformer());
    }

    /**
     * Reading maps char by char and writing maps the whole string: reading "a:b" yields "A$B", and
     * write("A$B") gives back "a:b". The two are inverses for lowercase names with colons, but a
     * '$' in the JSON comes back as ':'.
     */
    static class ColonEnumTransformer implements EnumTransformer {

        @Override public char read(char c) {
            if (c == ':' ) {
                return '$';
            } else {
                return Character.toUpperCase(c);
            }
        }

        @Override public String write(String s) {
            return s.toLowerCase().replace('$', ':');
        }
    }

    OkHttpClient provideHttpClient(
            Observable<AuthToken> authInfo,
            Observer<LoggedOutException> loggedOutNotifier,
            ClientConfigurer configurer,
            ApiEnvironment environment) {

        // A null baseUrl becomes text that does not parse, leaving apiHost null so no request is
        // signed. The interceptor is added before configurer.configure, so interceptors the
        // configurer adds run after it.
        HttpUrl apiUrl = HttpUrl.parse(String.valueOf(environment.baseUrl));
        String apiHost = apiUrl != null ? apiUrl.host() : null;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> interceptRequest(authInfo, loggedOutNotifier, apiHost, chain));
        configurer.configure(builder);
        return builder.build();
    }

    private static Response interceptRequest(
            Observable<AuthToken> authInfo,
            Observer<LoggedOutException> loggedOutNotifier,
            String apiHost,
            okhttp3.Interceptor.Chain chain) throws IOException {

        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        HttpUrl url = original.url();

        // Only the API host and its subdomains get the auth header, and only their 401s count as a logout.
        AuthToken localAuth = null;
        boolean authed = isApiHost(url.host(), apiHost);
        if (authed) {
            // Blocks the OkHttp calling thread until authInfo emits its first token or completes.
            // An empty authInfo leaves the request unsigned, yet a 401 from the API host still
            // reports a logout.
            localAuth = authInfo.toBlocking().firstOrDefault(null);
            if (localAuth != null) {
                builder.header("Authorization", localAuth.authorizationFor(url));
            }
        }
        Response response = chain.proceed(builder.build());
        if (authed && response.code() == 401) {
            Timber.w("Logged out! AuthInfo=%s", localAuth);
            loggedOutNotifier.onNext(new LoggedOutException());
        }
        return response;
    }

    /**
     * A case-insensitive match on the host or any subdomain: with apiHost "a.b", the hosts "A.B"
     * and "x.a.b" match while "xa.b" does not, since a dot must come before the suffix.
     */
    private static boolean isApiHost(String host, String apiHost) {
        if (host == null || apiHost == null || apiHost.isEmpty()) return false;
        String h = host.toLowerCase();
        String a = apiHost.toLowerCase();
        return h.equals(a) || h.endsWith("." + a);
    }

    S3Client provideStorageService(OkHttpClient client) {
        HmacSha1Signer signer = new HmacSha1Signer("YOUR_ACCESS_KEY_ID",
                "YOUR_SECRET_ACCESS_KEY");
        return new S3Client(client, signer);
    }

    ImageResizer provideFileRepository(Context context, S3Client storageService) {
        return new CirrusUploader(context, storageService);
    }

    CallAdapter.Factory provideCallAdapterFactory(Blaster blaster) {
        return PeachRxCallAdapterFactory.create(blaster);
    }

    Retrofit provideRetrofit(
            ApiEnvironment environment,
            CallAdapter.Factory callAdapterFactory,
            Observable<AuthToken> authInfo,
            Observer<AuthToken> authSubject,
            OkHttpClient httpClient,
            Blaster blaster) {

        return new Retrofit.Builder()
                .baseUrl(environment.baseUrl)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(JsonConverterFactory.create(blaster, authInfo, authSubject))
                .client(httpClient)
                .build();
    }

}
