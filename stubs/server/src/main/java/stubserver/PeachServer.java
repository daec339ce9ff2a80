// Stand-in for the app's server, written for running and testing the app on this machine: the
// HTTP side. It listens on 127.0.0.1, checks the Authorization header the way the app writes it
// (AuthToken.authorizationFor), routes every path of the app's Retrofit interfaces to Store, and
// answers the outside hosts under /ext/HOST/... (or when a request names such a host).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class PeachServer {

    /** What the route needs from the Authorization header. */
    private enum Auth { NONE, OPTIONAL, REQUIRED }

    /** One call as a handler sees it. */
    private static final class Call {
        String method, path;
        Map<String, String> vars = new HashMap<>(), query = new HashMap<>();
        Object body;
        Store.Caller caller;

        String v(String name) { return vars.get(name); }

        String cursor() { return query.get("cursor"); }
    }

    private interface Handler { Object handle(Call c); }

    private static final class Route {
        final String method;
        final String[] segs;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.segs = pattern.substring(1).split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(List<String> path, Map<String, String> vars) {
            if (path.size() != segs.length) return false;
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                if (s.startsWith("{")) vars.put(s.substring(1, s.length() - 1), path.get(i));
                else if (!s.equals(path.get(i))) return false;
            }
            return true;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final boolean log;
    private final List<Route> routes = new ArrayList<>();
    private volatile Store store;
    private final Outside outside;
    private final PubNub pubnub = new PubNub();
    private final Recognition recognition = new Recognition();
    private int logged;

    private PeachServer(int port, boolean log) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.log = log;
        this.store = new Store(baseUrl, pubnub);
        this.outside = new Outside(baseUrl);
        this.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "peach-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        defineRoutes();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static PeachServer start(int port) {
        final PeachServer s;
        try {
            s = new PeachServer(port, Boolean.getBoolean("stubserver.log"));
        } catch (IOException e) {
            throw new IllegalStateException("Unable to listen on 127.0.0.1:" + port, e);
        }
        // The dispatcher thread takes its daemon flag from the thread that starts it; a daemon
        // dispatcher lets a test JVM end even when a test forgets stop().
        Thread starter = new Thread(s.http::start, "peach-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The app's base URL for this server, ending in '/'. */
    public String baseUrl() { return baseUrl; }

    /**
     * The address an outside host's calls go to here: {@code baseUrl() + "ext/" + host + "/"}, so
     * https://api.giphy.com/v1/gifs/search becomes http://127.0.0.1:PORT/ext/api.giphy.com/v1/gifs/search.
     */
    public String urlFor(String host) { return baseUrl + "ext/" + host + "/"; }

    /** The newest e-mail or SMS text the server "sent" to an address (an e-mail, or "+" and digits). */
    public String lastMessageTo(String address) { return store.lastMessageTo(address); }

    /** The push devices registered for the user of a stream (POST /stream/device with a login). */
    public Set<String> devicesOf(String streamId) { return store.devicesOf(streamId); }

    /** Forgets every account, post and chat. */
    public void reset() {
        store = new Store(baseUrl, pubnub);
        logged = 0;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Starts on the port in args[0] (default 8080) and serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PeachServer s;
        try {
            s = new PeachServer(port, true);
        } catch (IOException e) {
            System.err.println("Unable to listen on 127.0.0.1:" + port + ": " + e.getMessage());
            System.exit(1);
            return;
        }
        s.http.start();
        System.out.println("Peach stand-in server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------ routes

    private void route(String method, String pattern, Auth auth, Handler h) {
        routes.add(new Route(method, pattern, auth, h));
    }

    private void defineRoutes() {
        final Auth N = Auth.NONE, O = Auth.OPTIONAL, R = Auth.REQUIRED;
        // onboarding
        route("POST", "/login", N, c -> store.login(c.body));
        route("POST", "/register", N, c -> store.register(c.body));
        route("POST", "/precheck/create/user", N, c -> store.precheckUser(c.body));
        route("POST", "/precheck/create/stream", N, c -> store.precheckStream(c.body));
        route("POST", "/recover", N, c -> store.recover(c.body));
        route("POST", "/recover/reset", N, c -> store.resetPassword(c.body));
        // the user (these paths take the user token)
        route("GET", "/user", R, c -> store.getUser(c.caller));
        route("DELETE", "/user", R, c -> store.deleteUser(c.caller));
        route("PUT", "/user/email", R, c -> store.updateEmail(c.caller, c.body));
        route("GET", "/user/hasVerifiedPhone", R, c -> store.hasVerifiedPhone(c.caller));
        route("POST", "/user/requestCode", R, c -> store.requestCode(c.caller, c.body));
        route("POST", "/user/verifyCode", R, c -> store.verifyCode(c.caller, c.body));
        route("DELETE", "/user/phone", R, c -> store.resetPhone(c.caller));
        route("POST", "/user/lookupAddressBook", R, c -> store.lookupAddressBook(c.caller, c.body));
        // own stream settings
        for (final String k : Arrays.asList("sharing", "visibility", "online-visibility", "allow-pagination", "public")) {
            route("GET", "/stream/" + k, R, c -> store.settings(c.caller, k));
            route("PUT", "/stream/" + k, R, c -> store.setSetting(c.caller, k, c.body));
        }
        for (final String f : Arrays.asList("name", "displayName", "bio", "avatarSrc")) {
            route("PUT", "/stream/" + f, R, c -> store.updateStream(c.caller, f, c.body));
        }
        route("GET", "/stream/block-list", R, c -> store.blockList(c.caller, c.cursor()));
        route("POST", "/stream/device", O, c -> store.registerDevice(c.caller, c.body));
        route("DELETE", "/stream/device/{id}", R, c -> store.unregisterDevice(c.caller, c.v("id")));
        // streams
        route("GET", "/stream/id/{id}", R, c -> store.streamPage(c.caller, c.v("id"), null, c.cursor()));
        route("GET", "/stream/n/{name}", R, c -> store.streamPage(c.caller, null, c.v("name"), c.cursor()));
        route("PUT", "/stream/id/{id}/read", R, c -> store.markStreamRead(c.caller, c.v("id")));
        route("POST", "/stream/id/{id}/favorite", R, c -> store.favorite(c.caller, c.v("id"), true));
        route("DELETE", "/stream/id/{id}/favorite", R, c -> store.favorite(c.caller, c.v("id"), false));
        route("GET", "/stream/id/{id}/followers", R, c -> store.streamList(c.caller, "followers", c.v("id"), c.cursor()));
        route("GET", "/stream/id/{id}/connections", R, c -> store.streamList(c.caller, "connections", c.v("id"), c.cursor()));
        route("GET", "/stream/id/{id}/chat", R, c -> store.streamChat(c.caller, c.v("id"), c.cursor()));
        route("POST", "/stream/n/{name}/connect", R, c -> store.connect(c.caller, c.v("name")));
        route("POST", "/stream/id/{id}/disconnect", R, c -> store.disconnect(c.caller, c.v("id")));
        route("POST", "/stream/id/{id}/block", R, c -> store.block(c.caller, c.v("id"), true));
        route("POST", "/stream/id/{id}/unblock", R, c -> store.block(c.caller, c.v("id"), false));
        route("POST", "/boop", R, c -> store.boop(c.caller, c.body));
        // connections and friend requests
        route("GET", "/connections", R, c -> store.connections(c.caller));
        route("GET", "/connections/explore", R, c -> store.streamList(c.caller, "explore", null, c.cursor()));
        route("GET", "/recommended/streams", R, c -> store.streamList(c.caller, "recommendedStreams", null, c.cursor()));
        route("GET", "/activity/recent-follows", R, c -> store.streamList(c.caller, "recentFollows", null, c.cursor()));
        for (final String a : Arrays.asList("accept", "decline", "ignore")) {
            route("POST", "/friend-request/{id}/" + a, R, c -> store.answerRequest(c.caller, c.v("id"), a));
        }
        route("DELETE", "/friend-request/{id}", R, c -> store.answerRequest(c.caller, c.v("id"), "cancel"));
        // posts, likes, comments
        route("POST", "/post", R, c -> store.createPost(c.caller, c.body));
        route("GET", "/post/{id}", R, c -> store.getPost(c.caller, c.v("id"), false));
        route("DELETE", "/post/{id}", R, c -> store.deletePost(c.caller, c.v("id")));
        route("POST", "/post/{id}/flag", R, c -> store.flagPost(c.caller, c.v("id")));
        route("GET", "/post/{id}/share", R, c -> store.sharePost(c.caller, c.v("id")));
        route("GET", "/p/{shareId}", O, c -> store.getPost(c.caller, c.v("shareId"), true));
        route("POST", "/like", R, c -> store.like(c.caller, c.body));
        route("DELETE", "/like/postID/{id}", R, c -> store.unlike(c.caller, c.v("id")));
        route("POST", "/comment", R, c -> store.comment(c.caller, c.body));
        route("DELETE", "/comment/{id}", R, c -> store.deleteComment(c.caller, c.v("id")));
        // activity
        route("GET", "/activity", R, c -> store.activity(c.caller, c.cursor()));
        route("PUT", "/activity/read", R, c -> store.activityRead(c.caller));
        route("GET", "/activity/isUnread", R, c -> store.activityUnread(c.caller));
        // chats
        route("GET", "/chat/token", R, c -> store.chatToken(c.caller));
        route("GET", "/chat", R, c -> store.chatList(c.caller, c.cursor()));
        route("POST", "/chat", R, c -> store.createChat(c.caller, c.body));
        route("GET", "/chat/id/{id}", R, c -> store.loadChat(c.caller, c.v("id"), c.cursor()));
        route("POST", "/chat/id/{id}", R, c -> store.postToChat(c.caller, c.v("id"), c.body));
        route("DELETE", "/chat/id/{id}", R, c -> store.deleteChat(c.caller, c.v("id")));
        route("PUT", "/chat/id/{id}/mute", R, c -> store.muteChat(c.caller, c.v("id"), c.body));
        route("POST", "/chat/id/{id}/like", R, c -> store.likeChat(c.caller, c.v("id"), c.body));
        route("PUT", "/chat/id/{id}/read", R, c -> store.markChatRead(c.caller, c.v("id")));
        route("DELETE", "/chat/id/{id}/post/id/{postId}", R, c -> store.deleteChatPost(c.caller, c.v("id"), c.v("postId")));
        // the image search the app sends to its own placeholder host
        route("POST", "/magic/images", N, c -> outside.images(Json.str(c.body, "query")));
    }

    // ------------------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        Outside.Reply reply;
        String method = ex.getRequestMethod().toUpperCase(Locale.US);
        URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String host = outsideHost(uri, ex.getRequestHeaders().getFirst("Host"));
            if (host == null && rawPath.startsWith("/ext/")) {
                int slash = rawPath.indexOf('/', 5);
                host = slash < 0 ? rawPath.substring(5) : rawPath.substring(5, slash);
                rawPath = slash < 0 ? "/" : rawPath.substring(slash);
            }
            if (PubNub.HOST.equalsIgnoreCase(host)) {
                reply = pubnub.handle(store, decode(rawPath), query);
            } else if (Recognition.HOST.equalsIgnoreCase(host)) {
                Map<String, String> headers = new HashMap<>();
                for (String h : Arrays.asList("X-Rec-Access-Key", "X-Rec-Timestamp", "X-Rec-Device", "X-Rec-Signature")) {
                    headers.put(h, ex.getRequestHeaders().getFirst(h));
                }
                reply = recognition.identify(method, decode(rawPath), body, headers);
            } else if (host != null && !isApiHost(host)) {
                reply = outside.handle(host.toLowerCase(Locale.US), method.equals("HEAD") ? "GET" : method,
                        decode(rawPath), query, body, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (rawPath.startsWith("/media/")) {
                reply = media(rawPath, query);
            } else {
                reply = api(method, rawPath, query, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (InterruptedException e) {
            ex.close();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Outside.Reply.status(500, Store.fail(500, "Stand-in failure: " + e));
        }
        byte[] out = reply.bytes != null ? reply.bytes : Json.write(reply.json).getBytes(StandardCharsets.UTF_8);
        if (log) {
            System.out.println(method + " " + uri + " -> " + reply.status
                    + (reply.json != null ? " " + abbreviate(Json.write(reply.json)) : ""));
            printOutbox();
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = method.equals("HEAD") || reply.status == 204;
        if (noBody) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(reply.status, noBody ? -1 : out.length);
        if (!noBody) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private Outside.Reply api(String method, String rawPath, Map<String, String> query, byte[] body, String authorization) {
        List<String> segs = new ArrayList<>();
        for (String s : rawPath.split("/")) if (!s.isEmpty()) segs.add(decode(s));
        Route found = null;
        Call call = new Call();
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> vars = new HashMap<>();
            if (!r.matches(segs, vars)) continue;
            pathKnown = true;
            if (r.method.equals(method)) {
                found = r;
                call.vars = vars;
                break;
            }
        }
        if (found == null) {
            return pathKnown ? Outside.Reply.status(405, Store.fail(405, method + " is not allowed on " + rawPath))
                    : Outside.Reply.status(404, Store.fail(404, "No such path: " + rawPath));
        }
        call.method = method;
        call.path = rawPath;
        call.query = query;
        String text = new String(body, StandardCharsets.UTF_8);
        try {
            call.body = Json.parse(text);
        } catch (IllegalArgumentException e) {
            return Outside.Reply.status(400, Store.fail(400, e.getMessage()));
        }
        Store st = store;
        synchronized (st) {
            if (found.auth != Auth.NONE) {
                // AuthToken.authorizationFor: paths with a "user" segment carry the user token,
                // except lookupAddressBook; every other path carries the stream token.
                boolean wantUser = segs.contains("user") && !segs.contains("lookupAddressBook");
                String token = authorization != null && authorization.startsWith("Bearer ")
                        ? authorization.substring(7).trim() : null;
                call.caller = st.authenticate(token, wantUser);
                if (call.caller == null && found.auth == Auth.REQUIRED) {
                    return Outside.Reply.status(401, Store.fail(401, token == null
                            ? "Authorization is missing" : "The " + (wantUser ? "user" : "stream") + " token is not valid"));
                }
            }
            return Outside.Reply.json(found.handler.handle(call));
        }
    }

    private Outside.Reply media(String rawPath, Map<String, String> query) {
        String name = decode(rawPath.substring("/media/".length()));
        int w = 100, h = 100;
        try {
            if (query.containsKey("w")) w = Integer.parseInt(query.get("w"));
            if (query.containsKey("h")) h = Integer.parseInt(query.get("h"));
        } catch (NumberFormatException ignored) {
            // keeps the default size
        }
        Outside.Reply r = Outside.Reply.bytes(200, Outside.gif(name, w, h), "image/gif");
        r.headers.put("Cache-Control", "max-age=86400");
        return r;
    }

    /** The outside host a request names through an absolute target or its Host header, if any. */
    private static String outsideHost(URI uri, String hostHeader) {
        String h = uri.getHost() != null ? uri.getHost() : hostHeader;
        if (h == null) return null;
        if (h.startsWith("[")) return null;
        int colon = h.indexOf(':');
        if (colon >= 0) h = h.substring(0, colon);
        h = h.toLowerCase(Locale.US);
        return h.equals("127.0.0.1") || h.equals("localhost") || h.isEmpty() ? null : h;
    }

    /** The app's own hosts: api.example and its subdomains (the ApiEnvironment base URLs). */
    private static boolean isApiHost(String host) {
        String h = host.toLowerCase(Locale.US);
        return !h.equals(Outside.API) && h.endsWith(".api.example") || h.equals("127.0.0.1") || h.equals("localhost");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                q.put(k, v);
            }
        }
        return q;
    }

    /** Percent-decoding of a path, keeping '+' as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void printOutbox() {
        Store st = store;
        synchronized (st) {
            while (logged < st.outbox.size()) {
                String[] m = st.outbox.get(logged++);
                System.out.println("  [message to " + m[0] + "] " + m[1]);
            }
        }
    }

    private static String abbreviate(String s) { return s.length() <= 300 ? s : s.substring(0, 300) + "..."; }
}
