package cool.peach.inject;

import cool.peach.AppModule;
import cool.peach.media.ClientConfigurer;
import cool.peach.media.NoopClientConfigurer;

import okhttp3.HttpUrl;

/**
 * Provides the ClientConfigurer that the shared OkHttp client is built with. It leaves the client
 * as it is, unless the {@code peach.server} property points the app at another server: then the
 * calls to outside hosts go to that server too ({@link ServerRedirect}).
 */
public class HelperModule {

    ClientConfigurer provideClientConfigurer() {
        String server = AppModule.serverOverride();
        HttpUrl serverUrl = server == null ? null : HttpUrl.parse(server);
        if (serverUrl == null) return new NoopClientConfigurer();
        return new ServerRedirect(serverUrl);
    }
}
