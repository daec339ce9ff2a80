package cool.peach.inject;

import cool.peach.AppModule;
import cool.peach.media.ClientConfigurer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Used when the {@code peach.server} property points the app at another server (see
 * {@code AppModule.provideConfig}): sends the calls the app makes to outside hosts (the magic
 * words' services, uploads) to that server as well. This is the one place where outside hosts
 * are rewritten: {@link #prefixFor} names the path under the server that stands for a host. Calls
 * to the server itself pass unchanged.
 */
public class ServerRedirect implements ClientConfigurer {

    final HttpUrl server;

    public ServerRedirect(HttpUrl server) {
        this.server = server;
    }

    @Override
    public void configure(final OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> chain.proceed(rewrite(chain.request())));
    }

    Request rewrite(Request request) {
        HttpUrl target = redirect(request.url());
        return target == null ? request : request.newBuilder().url(target).build();
    }

    /**
     * The address on the server that a call to url goes to, or null to leave the call alone. For
     * example https://api.giphy.com/v1/gifs/search?q=cat becomes
     * {@code <server>/ext/api.giphy.com/v1/gifs/search?q=cat}.
     */
    HttpUrl redirect(HttpUrl url) {
        if (url.host().equalsIgnoreCase(server.host()) && url.port() == server.port()) return null;
        String prefix = prefixFor(url.host());
        if (prefix == null) return null;
        String base = server.toString();
        if (!base.endsWith("/")) base += "/";
        String query = url.encodedQuery();
        return HttpUrl.parse(base + prefix + url.encodedPath().substring(1)
                + (query == null ? "" : "?" + query));
    }

    /**
     * The path under the server's base URL that stands for an outside host, ending in '/'; null
     * leaves that host's calls alone.
     */
    String prefixFor(String host) {
        return "ext/" + host + "/";
    }

    /**
     * Where an address that is reached from outside the redirected client (AbstractUploader's S3
     * address, which pictures load from; the song recogniser's host) is served: unchanged without the
     * {@code peach.server} property, else on that server.
     */
    public static String served(String url) {
        String server = AppModule.serverOverride();
        HttpUrl serverUrl = server == null ? null : HttpUrl.parse(server);
        HttpUrl target = serverUrl == null ? null : new ServerRedirect(serverUrl).redirect(HttpUrl.parse(url));
        return target == null ? url : target.toString();
    }
}
