// Stand-in for the app's server, written for running and testing the app on this machine: the
// in-memory state and its rules (accounts, streams, posts, comments, likes, follows and friend
// requests, blocks, chats, activity, settings). Answers are envelopes {success, data, error} in
// the keys of the app's model factories; dates go out as whole seconds since 1970.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final int PAGE = 20;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9_.]{3,20}$");
    private static final Pattern MENTION = Pattern.compile("@([A-Za-z0-9_.]{3,20})");

    static final class User {
        String id, email, password, streamId, phone, pendingPhone, pendingCode, chatToken;
        boolean phoneVerified, doNotEmail;
        int codeTries;
        final Set<String> devices = new LinkedHashSet<>();
    }

    static final class Strm {
        String id, userId, name, displayName, bio, avatarSrc;
        boolean isPublic, friendsOnly, friendsSharing = true, onlineVisible = true, allowPagination = true;
        long created, lastOnline, activityRead;
        final List<PostRec> posts = new ArrayList<>();            // oldest first
        final Map<String, Long> following = new LinkedHashMap<>();  // stream id -> since
        final Set<String> favorites = new LinkedHashSet<>();
        final Map<String, Long> blocked = new LinkedHashMap<>();
        final Map<String, Long> readMarks = new HashMap<>();
        final List<Act> activity = new ArrayList<>();             // oldest first
    }

    static final class PostRec {
        String id, clientId, streamId, shareId, chatId;
        Object message;
        long created, updated;
        final Map<String, Long> likes = new LinkedHashMap<>();     // stream id -> fragment index
        final List<Cmt> comments = new ArrayList<>();
        final Set<String> flaggedBy = new HashSet<>();
    }

    static final class Cmt { String id, postId, authorId, body; long created; }

    static final class FReq { String id, from, to; long created; boolean ignored; }

    static final class ChatRec {
        String id;
        boolean direct;
        long created, updated;
        final Set<String> members = new LinkedHashSet<>();
        final List<PostRec> posts = new ArrayList<>();
        final Map<String, Long> reads = new HashMap<>(), clearedAt = new HashMap<>();
        final Set<String> muted = new HashSet<>();
    }

    static final class Act {
        String type, author, postId, commentBody, message;
        Object postMessage;
        long created;
    }

    /** Who is calling, as found from the Authorization header. */
    static final class Caller {
        final User user;
        final Strm stream;
        Caller(User user, Strm stream) { this.user = user; this.stream = stream; }
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private long clock, counter;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Strm> streams = new LinkedHashMap<>();
    private final Map<String, String> userTokens = new HashMap<>(), streamTokens = new HashMap<>();
    private final Map<String, PostRec> posts = new HashMap<>();
    private final Map<String, FReq> requests = new LinkedHashMap<>();
    private final Map<String, ChatRec> chats = new LinkedHashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Set<String> loneDevices = new LinkedHashSet<>();
    /** Messages that a real server would send by e-mail or SMS: {to, text}. */
    final List<String[]> outbox = new ArrayList<>();

    private final PubNub pubnub;

    Store(String baseUrl, PubNub pubnub) {
        this.base = baseUrl;
        this.pubnub = pubnub;
    }

    // ---------------------------------------------------------------- envelopes and helpers

    static Map<String, Object> ok(Object data) { return Json.obj("success", 1, "data", data); }

    static Map<String, Object> ok() { return Json.obj("success", 1); }

    static Map<String, Object> fail(int code, String message) {
        return Json.obj("success", 0, "error", Json.obj("Code", code, "Message", message));
    }

    /** A unique, rising time in milliseconds; it also orders records and forms the cursors. */
    private long tick() {
        long t = System.currentTimeMillis();
        clock = t <= clock ? clock + 1 : t;
        return clock;
    }

    private String newId(String prefix) { return prefix + Long.toString(++counter + 46655, 36); }

    private String secret() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Long secs(Long millis) { return millis == null || millis == 0 ? null : millis / 1000; }

    private static String clean(String s) { return s == null ? null : s.trim(); }

    private Strm byName(String name) {
        if (name == null) return null;
        String n = name.trim();
        if (n.startsWith("@")) n = n.substring(1);
        for (Strm s : streams.values()) if (s.name.equalsIgnoreCase(n)) return s;
        return null;
    }

    private User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private boolean blockedEitherWay(Strm a, Strm b) {
        return a != null && b != null && (a.blocked.containsKey(b.id) || b.blocked.containsKey(a.id));
    }

    private static boolean friends(Strm a, Strm b) {
        return a.following.containsKey(b.id) && b.following.containsKey(a.id);
    }

    /** Owner, public stream, friend, or friend of a friend when the stream allows it. */
    boolean canView(Strm viewer, Strm s) {
        if (viewer == null) return s.isPublic;
        if (viewer == s) return true;
        if (blockedEitherWay(viewer, s)) return false;
        if (s.isPublic || friends(viewer, s)) return true;
        if (s.friendsOnly) return false;
        for (String f : s.following.keySet()) {
            Strm mid = streams.get(f);
            if (mid != null && friends(mid, s) && friends(mid, viewer)) return true;
        }
        return false;
    }

    /** Items after the cursor (a record time) in newest-first order, one page long. */
    private <T> List<T> pageAfter(List<T> newestFirst, String cursor, TimeOf<T> time, String[] nextCursor) {
        long after = Long.MAX_VALUE;
        if (cursor != null && !cursor.isEmpty()) {
            try { after = Long.parseLong(cursor); } catch (NumberFormatException e) { after = Long.MIN_VALUE; }
        }
        List<T> out = new ArrayList<>();
        boolean more = false;
        for (T t : newestFirst) {
            if (time.of(t) >= after) continue;
            if (out.size() == PAGE) { more = true; break; }
            out.add(t);
        }
        nextCursor[0] = more ? String.valueOf(time.of(out.get(out.size() - 1))) : null;
        return out;
    }

    /** Items from the offset cursor on, for lists ordered by rank rather than by time. */
    private static <T> List<T> pageAt(List<T> ranked, String cursor, String[] nextCursor) {
        int from = 0;
        try { from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor); } catch (NumberFormatException e) { from = ranked.size(); }
        from = Math.max(0, Math.min(from, ranked.size()));
        int to = Math.min(ranked.size(), from + PAGE);
        nextCursor[0] = to < ranked.size() ? String.valueOf(to) : null;
        return new ArrayList<>(ranked.subList(from, to));
    }

    interface TimeOf<T> { long of(T t); }

    private static final TimeOf<PostRec> POST_TIME = new TimeOf<PostRec>() {
        @Override public long of(PostRec p) { return p.created; }
    };

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    // ---------------------------------------------------------------- JSON of records

    Map<String, Object> streamJson(Strm s, Strm viewer) {
        return Json.obj("id", s.id, "name", s.name, "displayName", s.displayName, "bio", s.bio,
                "avatarSrc", s.avatarSrc, "isPublic", s.isPublic,
                "isFavorite", viewer != null && viewer.favorites.contains(s.id),
                "youFollow", viewer != null && viewer != s && viewer.following.containsKey(s.id),
                "followsYou", viewer != null && viewer != s && s.following.containsKey(viewer.id),
                "lastOnline", s.onlineVisible ? secs(s.lastOnline) : null,
                "lastRead", viewer == null ? null : secs(viewer.readMarks.get(s.id)));
    }

    /** The stream with its newest posts that the viewer may see (oldest of them first). */
    private Map<String, Object> streamWithLatest(Strm s, Strm viewer, int n) {
        Map<String, Object> j = streamJson(s, viewer);
        if (canView(viewer, s)) {
            List<Object> ps = new ArrayList<>();
            List<PostRec> visible = visiblePosts(s, viewer);
            for (PostRec p : visible.subList(Math.max(0, visible.size() - n), visible.size())) ps.add(postJson(p, viewer));
            j.put("posts", ps);
        }
        return j;
    }

    private List<PostRec> visiblePosts(Strm s, Strm viewer) {
        List<PostRec> out = new ArrayList<>();
        for (PostRec p : s.posts) if (viewer == null || !p.flaggedBy.contains(viewer.id)) out.add(p);
        return out;
    }

    Map<String, Object> postJson(PostRec p, Strm viewer) {
        Strm owner = streams.get(p.streamId);
        boolean mine = viewer != null && viewer.id.equals(p.streamId);
        Long mark = viewer == null ? null : p.chatId != null ? chatRead(p.chatId, viewer.id) : viewer.readMarks.get(p.streamId);
        Map<String, Object> j = Json.obj("id", p.id, "clientID", p.clientId, "streamID", p.streamId,
                "authorStreamID", p.streamId, "message", p.message);
        if (p.chatId == null) {
            List<Object> cs = new ArrayList<>();
            for (Cmt c : p.comments) {
                Strm a = streams.get(c.authorId);
                if (a != null && !blockedEitherWay(a, viewer)) cs.add(commentJson(c, viewer));
            }
            j.put("comments", cs);
            j.put("commentCount", cs.size());
            boolean share = mine || (owner != null && owner.friendsSharing && canView(viewer, owner));
            // on the host whose links the app opens (its manifest, ViewPostActivity)
            j.put("shareURL", share ? "https://posts.example/p/" + p.shareId : "");
            j.put("isFavorite", viewer != null && viewer.favorites.contains(p.streamId));
        } else {
            j.put("chatID", p.chatId);
        }
        j.put("likeCount", p.likes.size());
        j.put("likedByMe", viewer != null && p.likes.containsKey(viewer.id));
        j.put("isUnread", viewer != null && !mine && (mark == null || p.created > mark));
        j.put("isPinned", false);
        j.put("createdAt", p.created / 1000);
        j.put("updatedAt", p.updated / 1000);
        return j;
    }

    private Map<String, Object> commentJson(Cmt c, Strm viewer) {
        Strm a = streams.get(c.authorId);
        return Json.obj("id", c.id, "postID", c.postId, "authorStream", a == null ? null : streamJson(a, viewer),
                "body", c.body, "createdTime", c.created / 1000);
    }

    private Map<String, Object> requestJson(FReq r, Strm viewer) {
        boolean out = r.from.equals(viewer.id);
        Strm other = streams.get(out ? r.to : r.from);
        return Json.obj("id", r.id, "stream", other == null ? null : streamJson(other, viewer),
                "createdTime", r.created / 1000, "outgoing", out);
    }

    // ---------------------------------------------------------------- accounts

    /** The caller for a bearer token; wantUser picks the user token kind, else the stream kind. */
    Caller authenticate(String token, boolean wantUser) {
        if (token == null) return null;
        String userId = (wantUser ? userTokens : streamTokens).get(token);
        User u = userId == null ? null : users.get(userId);
        if (u == null) return null;
        Strm s = streams.get(u.streamId);
        if (s != null) s.lastOnline = System.currentTimeMillis();
        return new Caller(u, s);
    }

    private String checkEmail(String email, User self) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return "Please enter a valid e-mail address";
        User other = byEmail(email);
        if (other != null && other != self) return "That e-mail is already registered";
        return null;
    }

    private String checkName(String name, Strm self) {
        if (name == null || !NAME.matcher(name.trim()).matches()) {
            return "Usernames are 3 to 20 letters, digits, '_' or '.'";
        }
        Strm other = byName(name);
        if (other != null && other != self) return "That username is taken";
        return null;
    }

    private static int codeOf(String problem) { return problem.contains("taken") || problem.contains("already") ? 409 : 400; }

    Map<String, Object> precheckUser(Object body) {
        String p = checkEmail(Json.str(body, "email"), null);
        return p == null ? ok() : fail(codeOf(p), p);
    }

    Map<String, Object> precheckStream(Object body) {
        String p = checkName(Json.str(body, "username", "name"), null);
        return p == null ? ok() : fail(codeOf(p), p);
    }

    Map<String, Object> register(Object body) {
        String email = clean(Json.str(body, "email")), password = Json.str(body, "password");
        String name = clean(Json.str(body, "username", "name"));
        String p = checkEmail(email, null);
        if (p == null) p = checkName(name, null);
        if (p == null && (password == null || password.length() < 8)) p = "Passwords need at least 8 characters";
        if (p != null) return fail(codeOf(p), p);
        User u = new User();
        u.id = newId("u");
        u.email = email;
        u.password = password;
        u.chatToken = secret();
        Strm s = new Strm();
        s.id = newId("s");
        s.userId = u.id;
        s.name = name;
        s.displayName = clean(Json.str(body, "displayName"));
        if (s.displayName == null || s.displayName.isEmpty()) s.displayName = name;
        s.created = tick();
        s.lastOnline = s.created;
        u.streamId = s.id;
        users.put(u.id, u);
        streams.put(s.id, s);
        return ok(authJson(u));
    }

    Map<String, Object> login(Object body) {
        String who = clean(Json.str(body, "email", "username")), password = Json.str(body, "password");
        User u = byEmail(who);
        if (u == null) {
            Strm s = byName(who);
            if (s != null) u = users.get(s.userId);
        }
        if (u == null || password == null || !password.equals(u.password)) return fail(403, "Wrong e-mail or password");
        return ok(authJson(u));
    }

    /** A fresh pair of tokens: the user token and the token of the user's stream. */
    private Map<String, Object> authJson(User u) {
        String ut = "u." + secret(), st = "s." + secret();
        userTokens.put(ut, u.id);
        streamTokens.put(st, u.id);
        Strm s = streams.get(u.streamId);
        Map<String, Object> sj = streamJson(s, s);
        sj.put("token", st);
        List<Object> list = new ArrayList<>();
        list.add(sj);
        return Json.obj("token", ut, "email", u.email, "streams", list);
    }

    Map<String, Object> recover(Object body) {
        User u = byEmail(Json.str(body, "email"));
        if (u == null) return fail(404, "No account uses that e-mail");
        String t = secret();
        resetTokens.put(t, u.id);
        String link = Json.str(body, "returnLink");
        link = link == null ? base + "recover/reset?token=" + t : link + (link.contains("?") ? "&" : "?") + "token=" + t;
        outbox.add(new String[]{u.email, "Reset your password: " + link});
        return ok();
    }

    /** Not called by the app: finishes a reset with the token sent by recover. */
    Map<String, Object> resetPassword(Object body) {
        String uid = resetTokens.remove(Json.str(body, "token"));
        String pw = Json.str(body, "password");
        if (uid == null || !users.containsKey(uid)) return fail(404, "Unknown or used reset token");
        if (pw == null || pw.length() < 8) return fail(400, "Passwords need at least 8 characters");
        users.get(uid).password = pw;
        userTokens.values().removeAll(Collections.singleton(uid));
        streamTokens.values().removeAll(Collections.singleton(uid));
        return ok();
    }

    Map<String, Object> getUser(Caller c) {
        return ok(Json.obj("email", c.user.email, "doNotEmail", c.user.doNotEmail));
    }

    Map<String, Object> updateEmail(Caller c, Object body) {
        String email = clean(Json.str(body, "email"));
        String p = checkEmail(email, c.user);
        if (p != null) return fail(codeOf(p), p);
        c.user.email = email;
        Boolean dne = Json.bool(body, "doNotEmail");
        if (dne != null) c.user.doNotEmail = dne;
        return ok();
    }

    Map<String, Object> deleteUser(Caller c) {
        Strm me = c.stream;
        users.remove(c.user.id);
        userTokens.values().removeAll(Collections.singleton(c.user.id));
        streamTokens.values().removeAll(Collections.singleton(c.user.id));
        resetTokens.values().removeAll(Collections.singleton(c.user.id));
        streams.remove(me.id);
        for (PostRec p : me.posts) posts.remove(p.id);
        for (Strm s : streams.values()) {
            s.following.remove(me.id);
            s.favorites.remove(me.id);
            s.blocked.remove(me.id);
            for (PostRec p : s.posts) {
                p.likes.remove(me.id);
                for (Iterator<Cmt> it = p.comments.iterator(); it.hasNext(); ) if (it.next().authorId.equals(me.id)) it.remove();
            }
            for (Iterator<Act> it = s.activity.iterator(); it.hasNext(); ) if (me.id.equals(it.next().author)) it.remove();
        }
        for (Iterator<FReq> it = requests.values().iterator(); it.hasNext(); ) {
            FReq r = it.next();
            if (r.from.equals(me.id) || r.to.equals(me.id)) it.remove();
        }
        for (ChatRec ch : chats.values()) ch.members.remove(me.id);
        return ok();
    }

    // ---------------------------------------------------------------- phone

    Map<String, Object> requestCode(Caller c, Object body) {
        String phone = Json.str(body, "phone");
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.length() < 7 || digits.length() > 15) return fail(400, "Please enter a valid phone number");
        for (User u : users.values()) {
            if (u != c.user && u.phoneVerified && digits.equals(u.phone)) return fail(409, "That number belongs to another account");
        }
        c.user.pendingPhone = digits;
        c.user.pendingCode = String.format("%06d", random.nextInt(1000000));
        c.user.codeTries = 0;
        outbox.add(new String[]{"+" + digits, "Your code is " + c.user.pendingCode});
        return ok();
    }

    Map<String, Object> verifyCode(Caller c, Object body) {
        User u = c.user;
        String code = Json.str(body, "code");
        if (u.pendingCode == null) return fail(400, "Ask for a code first");
        if (code == null || !code.trim().equals(u.pendingCode)) {
            if (++u.codeTries >= 5) u.pendingCode = null;
            return fail(400, u.pendingCode == null ? "Too many tries; ask for a new code" : "That code is not right");
        }
        u.phone = u.pendingPhone;
        u.phoneVerified = true;
        u.pendingCode = null;
        u.pendingPhone = null;
        return ok();
    }

    Map<String, Object> hasVerifiedPhone(Caller c) { return ok(Json.obj("verified", c.user.phoneVerified)); }

    Map<String, Object> resetPhone(Caller c) {
        c.user.phone = null;
        c.user.phoneVerified = false;
        c.user.pendingCode = null;
        return ok();
    }

    // ---------------------------------------------------------------- own stream and settings

    Map<String, Object> settings(Caller c, String which) {
        Strm s = c.stream;
        switch (which) {
            case "sharing": return ok(Json.obj("friendsSharing", s.friendsSharing));
            case "visibility": return ok(Json.obj("friendsOnly", s.friendsOnly));
            case "online-visibility": return ok(Json.obj("onlineVisibility", s.onlineVisible));
            case "allow-pagination": return ok(Json.obj("allowPagination", s.allowPagination));
            default: return ok(Json.obj("public", s.isPublic));
        }
    }

    Map<String, Object> setSetting(Caller c, String which, Object body) {
        Strm s = c.stream;
        String key = which.equals("sharing") ? "friendsSharing" : which.equals("visibility") ? "friendsOnly"
                : which.equals("online-visibility") ? "onlineVisibility"
                : which.equals("allow-pagination") ? "allowPagination" : "public";
        Boolean v = Json.bool(body, key, "isPublic", "visible", "value");
        if (v == null) return fail(400, "The body needs " + key);
        switch (which) {
            case "sharing": s.friendsSharing = v; break;
            case "visibility": s.friendsOnly = v; break;
            case "online-visibility": s.onlineVisible = v; break;
            case "allow-pagination": s.allowPagination = v; break;
            default:
                s.isPublic = v;
                if (v) {   // a public stream takes every pending request as a follow
                    for (Iterator<FReq> it = requests.values().iterator(); it.hasNext(); ) {
                        FReq r = it.next();
                        if (r.to.equals(s.id)) { follow(streams.get(r.from), s); it.remove(); }
                    }
                }
        }
        return settings(c, which);
    }

    Map<String, Object> updateStream(Caller c, String field, Object body) {
        Strm s = c.stream;
        String v = clean(Json.str(body, field));
        switch (field) {
            case "name":
                String p = checkName(v, s);
                if (p != null) return fail(codeOf(p), p);
                s.name = v;
                break;
            case "displayName":
                if (v == null || v.isEmpty() || v.length() > 40) return fail(400, "Display names are 1 to 40 characters");
                s.displayName = v;
                break;
            case "bio":
                if (v != null && v.length() > 200) return fail(400, "A bio is at most 200 characters");
                s.bio = v == null || v.isEmpty() ? null : v;
                break;
            default:
                if (v == null || !(v.startsWith("http://") || v.startsWith("https://"))) return fail(400, "avatarSrc must be a URL");
                s.avatarSrc = v;
        }
        return ok(streamJson(s, s));
    }

    Map<String, Object> chatToken(Caller c) { return ok(Json.obj("chatToken", c.user.chatToken)); }

    Map<String, Object> registerDevice(Caller c, Object body) {
        String id = Json.str(body, "deviceID");
        if (id == null || id.isEmpty()) return fail(400, "deviceID is missing");
        if (c == null) loneDevices.add(id);
        else c.user.devices.add(id);
        return ok();
    }

    Map<String, Object> unregisterDevice(Caller c, String id) {
        boolean had = c.user.devices.remove(id) | loneDevices.remove(id);
        return had ? ok() : fail(404, "No such device");
    }

    // ---------------------------------------------------------------- streams and posts

    private Strm target(String idOrNull, String nameOrNull) {
        return idOrNull != null ? streams.get(idOrNull) : byName(nameOrNull);
    }

    Map<String, Object> streamPage(Caller c, String id, String name, String cursor) {
        Strm s = target(id, name);
        Strm me = c.stream;
        if (s == null || (s != me && s.blocked.containsKey(me.id))) return fail(404, "No such stream");
        Map<String, Object> j = streamJson(s, me);
        if (canView(me, s)) {
            String[] next = new String[1];
            boolean paging = s == me || s.allowPagination;
            if (!paging && cursor != null && !cursor.isEmpty()) return ok(withPosts(j, new ArrayList<PostRec>(), me, null));
            List<PostRec> page = pageAfter(reversed(visiblePosts(s, me)), cursor, POST_TIME, next);
            Collections.reverse(page);
            withPosts(j, page, me, paging ? next[0] : null);
        }
        return ok(j);
    }

    private Map<String, Object> withPosts(Map<String, Object> j, List<PostRec> page, Strm me, String cursor) {
        List<Object> ps = new ArrayList<>();
        for (PostRec p : page) ps.add(postJson(p, me));
        j.put("posts", ps);
        if (cursor != null) j.put("cursor", cursor);
        return j;
    }

    private PostRec visiblePost(Caller c, String postId) {
        PostRec p = postId == null ? null : posts.get(postId);
        if (p == null || p.chatId != null) return null;
        Strm s = streams.get(p.streamId);
        return s != null && canView(c.stream, s) ? p : null;
    }

    Map<String, Object> createPost(Caller c, Object body) {
        List<Object> message = Json.list(body, "message");
        if (message == null || message.isEmpty()) return fail(400, "A post needs a message");
        Strm me = c.stream;
        PostRec p = new PostRec();
        p.id = newId("p");
        p.shareId = Long.toString(Math.abs(random.nextLong()), 36);
        p.clientId = Json.str(body, "clientID");
        p.streamId = me.id;
        p.message = message;
        p.created = p.updated = tick();
        me.posts.add(p);
        posts.put(p.id, p);
        for (Strm m : mentioned(textOf(message))) {
            if (m != me && canView(m, me)) addActivity(m, "tag", me, p, null, null);
        }
        return ok(postJson(p, me));
    }

    Map<String, Object> getPost(Caller c, String postId, boolean byShareId) {
        PostRec p = null;
        if (byShareId) {
            for (PostRec x : posts.values()) if (postId.equals(x.shareId)) p = x;
        } else {
            p = c == null ? null : visiblePost(c, postId);
        }
        Strm s = p == null ? null : streams.get(p.streamId);
        Strm me = c == null ? null : c.stream;
        if (s == null || (me != null && blockedEitherWay(me, s))) return fail(404, "No such post");
        Map<String, Object> j = streamJson(s, me);
        List<Object> one = new ArrayList<>();
        one.add(postJson(p, me));
        j.put("posts", one);
        return ok(j);
    }

    Map<String, Object> sharePost(Caller c, String postId) {
        PostRec p = visiblePost(c, postId);
        if (p == null) return fail(404, "No such post");
        Map<String, Object> j = postJson(p, c.stream);
        if ("".equals(j.get("shareURL"))) return fail(403, "This stream's posts may not be shared");
        return ok(j);
    }

    Map<String, Object> deletePost(Caller c, String postId) {
        PostRec p = posts.get(postId);
        if (p == null || p.chatId != null) return fail(404, "No such post");
        if (!p.streamId.equals(c.stream.id)) return fail(403, "Only the stream's owner may delete its posts");
        posts.remove(postId);
        c.stream.posts.remove(p);
        for (Strm s : streams.values()) {
            for (Iterator<Act> it = s.activity.iterator(); it.hasNext(); ) if (postId.equals(it.next().postId)) it.remove();
        }
        return ok();
    }

    Map<String, Object> flagPost(Caller c, String postId) {
        PostRec p = visiblePost(c, postId);
        if (p == null) return fail(404, "No such post");
        if (p.streamId.equals(c.stream.id)) return fail(400, "You cannot flag your own post");
        p.flaggedBy.add(c.stream.id);
        return ok();
    }

    Map<String, Object> like(Caller c, Object body) {
        PostRec p = visiblePost(c, Json.str(body, "postID", "postId", "id"));
        if (p == null) return fail(404, "No such post");
        if (p.likes.containsKey(c.stream.id)) return ok();
        p.likes.put(c.stream.id, 0L);
        Strm owner = streams.get(p.streamId);
        if (owner != c.stream) addActivity(owner, "like", c.stream, p, null, null);
        return ok();
    }

    Map<String, Object> unlike(Caller c, String postId) {
        PostRec p = visiblePost(c, postId);
        if (p == null) return fail(404, "No such post");
        if (p.likes.remove(c.stream.id) == null) return fail(404, "You have not liked this post");
        Strm owner = streams.get(p.streamId);
        for (Iterator<Act> it = owner.activity.iterator(); it.hasNext(); ) {
            Act a = it.next();
            if ("like".equals(a.type) && p.id.equals(a.postId) && c.stream.id.equals(a.author)) it.remove();
        }
        return ok();
    }

    Map<String, Object> comment(Caller c, Object body) {
        PostRec p = visiblePost(c, Json.str(body, "postID", "postId"));
        String text = clean(Json.str(body, "body"));
        if (p == null) return fail(404, "No such post");
        if (text == null || text.isEmpty()) return fail(400, "A comment needs a body");
        if (text.length() > 1000) return fail(400, "A comment is at most 1000 characters");
        Cmt cm = new Cmt();
        cm.id = newId("c");
        cm.postId = p.id;
        cm.authorId = c.stream.id;
        cm.body = text;
        cm.created = tick();
        p.comments.add(cm);
        Strm owner = streams.get(p.streamId);
        if (owner != c.stream) addActivity(owner, "comment", c.stream, p, text, null);
        for (Strm m : mentioned(text)) {
            if (m != c.stream && m != owner && canView(m, owner)) addActivity(m, "mention", c.stream, p, text, null);
        }
        return ok(commentJson(cm, c.stream));
    }

    Map<String, Object> deleteComment(Caller c, String id) {
        for (PostRec p : posts.values()) {
            for (Cmt cm : p.comments) {
                if (!cm.id.equals(id)) continue;
                if (!cm.authorId.equals(c.stream.id) && !p.streamId.equals(c.stream.id)) {
                    return fail(403, "Only its author or the post's owner may delete a comment");
                }
                p.comments.remove(cm);
                return ok();
            }
        }
        return fail(404, "No such comment");
    }

    Map<String, Object> markStreamRead(Caller c, String id) {
        Strm s = streams.get(id);
        if (s == null) return fail(404, "No such stream");
        c.stream.readMarks.put(s.id, tick());
        return ok();
    }

    Map<String, Object> favorite(Caller c, String id, boolean on) {
        Strm s = streams.get(id);
        if (s == null || blockedEitherWay(c.stream, s)) return fail(404, "No such stream");
        if (s == c.stream) return fail(400, "You cannot favorite your own stream");
        if (on) c.stream.favorites.add(id);
        else c.stream.favorites.remove(id);
        return ok();
    }

    private static String textOf(Object message) {
        StringBuilder sb = new StringBuilder();
        if (message instanceof List) {
            for (Object part : (List<?>) message) {
                String t = Json.str(part, "text");
                if (t != null) sb.append(t).append(' ');
            }
        }
        return sb.toString();
    }

    private List<Strm> mentioned(String text) {
        Set<Strm> out = new LinkedHashSet<>();
        Matcher m = MENTION.matcher(text == null ? "" : text);
        while (m.find()) {
            Strm s = byName(m.group(1));
            if (s != null) out.add(s);
        }
        return new ArrayList<>(out);
    }

    // ---------------------------------------------------------------- follows, requests, blocks

    private void follow(Strm from, Strm to) {
        if (from != null && to != null && !from.following.containsKey(to.id)) from.following.put(to.id, tick());
    }

    /** Follows a public stream, answers a request the other side sent, or sends a request. */
    Map<String, Object> connect(Caller c, String name) {
        Strm me = c.stream, s = byName(name);
        if (s == null || s.blocked.containsKey(me.id)) return fail(404, "No stream is named " + name);
        if (s == me) return fail(400, "That is your own stream");
        if (me.blocked.containsKey(s.id)) return fail(403, "Unblock " + s.name + " first");
        String status;
        FReq theirs = findRequest(s.id, me.id), mine = findRequest(me.id, s.id);
        if (s.isPublic || friends(me, s)) {
            follow(me, s);
            status = "connected";
        } else if (theirs != null) {
            follow(me, s);
            follow(s, me);
            requests.remove(theirs.id);
            status = "connected";
        } else if (mine != null) {
            status = "pending";
        } else {
            FReq r = new FReq();
            r.id = newId("r");
            r.from = me.id;
            r.to = s.id;
            r.created = tick();
            requests.put(r.id, r);
            status = "pending";
        }
        return ok(Json.obj("stream", streamJson(s, me), "name", s.name, "status", status));
    }

    private FReq findRequest(String from, String to) {
        for (FReq r : requests.values()) if (r.from.equals(from) && r.to.equals(to)) return r;
        return null;
    }

    /** accept, decline, ignore (inbound only) or cancel (either side). */
    Map<String, Object> answerRequest(Caller c, String id, String action) {
        FReq r = requests.get(id);
        Strm me = c.stream;
        boolean inbound = r != null && r.to.equals(me.id);
        if (r == null || !(inbound || (action.equals("cancel") && r.from.equals(me.id)))) {
            return fail(404, "No such friend request");
        }
        Map<String, Object> j = requestJson(r, me);
        switch (action) {
            case "accept":
                follow(me, streams.get(r.from));
                follow(streams.get(r.from), me);
                requests.remove(id);
                break;
            case "ignore":
                r.ignored = true;
                break;
            default:
                requests.remove(id);
        }
        return ok(j);
    }

    /** Stops following; between private streams it ends the friendship on both sides. */
    Map<String, Object> disconnect(Caller c, String id) {
        Strm me = c.stream, s = streams.get(id);
        if (s == null) return fail(404, "No such stream");
        boolean was = me.following.remove(s.id) != null;
        if (!s.isPublic) was |= s.following.remove(me.id) != null;
        FReq mine = findRequest(me.id, s.id);
        if (mine != null) { requests.remove(mine.id); was = true; }
        return was ? ok() : fail(400, "You are not connected to " + s.name);
    }

    Map<String, Object> block(Caller c, String id, boolean on) {
        Strm me = c.stream, s = streams.get(id);
        if (s == null) return fail(404, "No such stream");
        if (s == me) return fail(400, "You cannot block yourself");
        if (!on) return me.blocked.remove(id) != null ? ok() : fail(400, s.name + " is not blocked");
        me.blocked.put(id, tick());
        me.following.remove(id);
        s.following.remove(me.id);
        me.favorites.remove(id);
        s.favorites.remove(me.id);
        for (Iterator<FReq> it = requests.values().iterator(); it.hasNext(); ) {
            FReq r = it.next();
            if ((r.from.equals(id) && r.to.equals(me.id)) || (r.from.equals(me.id) && r.to.equals(id))) it.remove();
        }
        return ok();
    }

    Map<String, Object> blockList(Caller c, String cursor) {
        List<Strm> list = new ArrayList<>();
        for (String id : reversed(new ArrayList<>(c.stream.blocked.keySet()))) {
            Strm s = streams.get(id);
            if (s != null) list.add(s);
        }
        String[] next = new String[1];
        List<Object> out = new ArrayList<>();
        for (Strm s : pageAt(list, cursor, next)) out.add(streamJson(s, c.stream));
        return ok(Json.obj("blockList", out, "cursor", next[0]));
    }

    /** Home: my stream, the streams I follow (latest post first) and the friend requests. */
    Map<String, Object> connections(Caller c) {
        Strm me = c.stream;
        List<Strm> list = new ArrayList<>();
        for (String id : me.following.keySet()) {
            Strm s = streams.get(id);
            if (s != null && !blockedEitherWay(me, s)) list.add(s);
        }
        Collections.sort(list, new Comparator<Strm>() {
            @Override public int compare(Strm a, Strm b) { return Long.compare(lastActive(b), lastActive(a)); }
        });
        List<Object> conns = new ArrayList<>(), in = new ArrayList<>(), out = new ArrayList<>();
        for (Strm s : list) conns.add(streamWithLatest(s, me, 3));
        int inIgnored = 0, outIgnored = 0;
        for (FReq r : reversed(new ArrayList<>(requests.values()))) {
            if (r.to.equals(me.id)) {
                if (r.ignored) inIgnored++;
                else in.add(requestJson(r, me));
            } else if (r.from.equals(me.id)) {
                if (r.ignored) outIgnored++;
                out.add(requestJson(r, me));
            }
        }
        return ok(Json.obj("requesterStream", streamWithLatest(me, me, 3), "connections", conns,
                "inboundFriendRequests", in, "inboundFriendRequestsIgnored", inIgnored,
                "outboundFriendRequests", out, "outboundFriendRequestsIgnored", outIgnored,
                "followerCount", followers(me).size()));
    }

    private long lastActive(Strm s) { return s.posts.isEmpty() ? s.created : s.posts.get(s.posts.size() - 1).created; }

    private List<Strm> followers(Strm s) {
        List<Strm> out = new ArrayList<>();
        for (Strm f : streams.values()) if (f.following.containsKey(s.id)) out.add(f);
        return out;
    }

    /** key is followers, connections (whom it follows), recentFollows, recommendedStreams or explore. */
    Map<String, Object> streamList(Caller c, String key, String streamId, String cursor) {
        final Strm me = c.stream;
        List<Strm> list = new ArrayList<>();
        Strm s = streamId == null ? me : streams.get(streamId);
        if (s == null || blockedEitherWay(me, s)) return fail(404, "No such stream");
        if (streamId != null && !canView(me, s)) return fail(403, "You may not see " + s.name + "'s connections");
        final Map<Strm, Integer> rank = new HashMap<>();
        switch (key) {
            case "followers":
            case "recentFollows":
                list = followers(s);
                final Strm target = s;
                Collections.sort(list, new Comparator<Strm>() {
                    @Override public int compare(Strm a, Strm b) {
                        return Long.compare(b.following.get(target.id), a.following.get(target.id));
                    }
                });
                break;
            case "connections":
                for (String id : s.following.keySet()) if (streams.containsKey(id)) list.add(streams.get(id));
                break;
            default:   // explore: public streams by followers; recommended: friends of friends first
                for (Strm o : streams.values()) {
                    if (o == me || me.following.containsKey(o.id) || blockedEitherWay(me, o)) continue;
                    int score = key.equals("explore") ? followers(o).size() : 0;
                    if (key.equals("recommendedStreams")) {
                        for (String f : me.following.keySet()) {
                            Strm mid = streams.get(f);
                            if (mid != null && friends(me, mid) && mid.following.containsKey(o.id)) score += 2;
                        }
                        if (o.isPublic) score += 1;
                        if (score == 0) continue;
                    } else if (!o.isPublic) {
                        continue;
                    }
                    rank.put(o, score);
                    list.add(o);
                }
                Collections.sort(list, new Comparator<Strm>() {
                    @Override public int compare(Strm a, Strm b) {
                        int d = rank.get(b) - rank.get(a);
                        return d != 0 ? d : Long.compare(lastActive(b), lastActive(a));
                    }
                });
        }
        list.removeIf(x -> blockedEitherWay(me, x));
        String[] next = new String[1];
        List<Object> out = new ArrayList<>();
        for (Strm x : pageAt(list, cursor, next)) out.add(key.equals("explore") ? streamWithLatest(x, me, 3) : streamJson(x, me));
        Map<String, Object> j = Json.obj(key.equals("explore") ? "connections" : key, out, "cursor", next[0]);
        if (key.equals("followers")) j.put("followerCount", list.size());
        return ok(j);
    }

    Map<String, Object> lookupAddressBook(Caller c, Object body) {
        List<Object> entries = Json.list(body, "entries", "contacts");
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        if (entries == null) return fail(400, "entries are missing");
        for (Object e : entries) {
            Set<String> emails = new HashSet<>(), phones = new HashSet<>();
            List<Object> es = Json.list(e, "emails"), ps = Json.list(e, "phones");
            if (es != null) for (Object x : es) if (x != null) emails.add(x.toString().trim().toLowerCase(Locale.US));
            if (ps != null) for (Object x : ps) if (x != null) phones.add(lastTen(x.toString()));
            for (User u : users.values()) {
                Strm s = streams.get(u.streamId);
                if (s == null || s == c.stream || blockedEitherWay(s, c.stream) || seen.contains(s.id)) continue;
                boolean hit = emails.contains(u.email.toLowerCase(Locale.US))
                        || (u.phoneVerified && phones.contains(lastTen(u.phone)));
                if (!hit) continue;
                seen.add(s.id);
                Map<String, Object> j = streamJson(s, c.stream);
                j.put("tag", Json.str(e, "tag"));
                j.put("streamID", s.id);   // the app takes a match's id from here
                out.add(j);
            }
        }
        return ok(out);
    }

    private static String lastTen(String phone) {
        String d = phone.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    Map<String, Object> boop(Caller c, Object body) {
        Strm s = streams.get(Json.str(body, "targetStreamId", "targetStreamID", "streamID"));
        String type = Json.str(body, "type");
        if (s == null || blockedEitherWay(c.stream, s)) return fail(404, "No such stream");
        if (s == c.stream) return fail(400, "You cannot do that to yourself");
        if (type == null || type.isEmpty()) return fail(400, "A type is needed");
        if (!canView(s, c.stream) && !canView(c.stream, s)) return fail(403, "You are not connected to " + s.name);
        String verb = type.toLowerCase(Locale.US);
        addActivity(s, "wave", c.stream, null, null, c.stream.displayName + " sent you a " + verb);
        return ok(Json.obj("type", verb, "targetStreamId", s.id));
    }

    // ---------------------------------------------------------------- activity

    private void addActivity(Strm to, String type, Strm author, PostRec p, String commentBody, String message) {
        if (to == null || blockedEitherWay(to, author)) return;
        Act a = new Act();
        a.type = type;
        a.author = author.id;
        a.postId = p == null ? null : p.id;
        a.postMessage = p == null ? null : p.message;
        a.commentBody = commentBody;
        a.message = message;
        a.created = tick();
        to.activity.add(a);
    }

    Map<String, Object> activity(Caller c, String cursor) {
        Strm me = c.stream;
        String[] next = new String[1];
        List<Act> page = pageAfter(reversed(me.activity), cursor, new TimeOf<Act>() {
            @Override public long of(Act a) { return a.created; }
        }, next);
        List<Object> items = new ArrayList<>();
        for (Act a : page) {
            Strm author = streams.get(a.author);
            items.add(Json.obj("type", a.type, "createdTime", a.created / 1000, "isUnread", a.created > me.activityRead,
                    "body", Json.obj("authorStream", author == null ? null : streamJson(author, me),
                            "postID", a.postId, "postMessage", a.postMessage, "commentBody", a.commentBody,
                            "message", a.message)));
        }
        int unread = 0;
        for (Act a : me.activity) if (a.created > me.activityRead) unread++;
        return ok(Json.obj("unreadActivityItemCount", unread, "activityItems", items,
                "lastRead", secs(me.activityRead), "cursor", next[0]));
    }

    Map<String, Object> activityUnread(Caller c) {
        Strm me = c.stream;
        boolean unread = !me.activity.isEmpty() && me.activity.get(me.activity.size() - 1).created > me.activityRead;
        for (Strm f : followers(me)) if (f.following.get(me.id) > me.activityRead) unread = true;
        return ok(Json.obj("isUnreadActivity", unread));
    }

    Map<String, Object> activityRead(Caller c) {
        c.stream.activityRead = tick();
        return ok();
    }

    // ---------------------------------------------------------------- chats

    private Long chatRead(String chatId, String streamId) {
        ChatRec ch = chats.get(chatId);
        return ch == null ? null : ch.reads.get(streamId);
    }

    private List<PostRec> chatPostsFor(ChatRec ch, Strm me) {
        Long cleared = ch.clearedAt.get(me.id);
        List<PostRec> out = new ArrayList<>();
        for (PostRec p : ch.posts) if (cleared == null || p.created > cleared) out.add(p);
        return out;
    }

    private Map<String, Object> chatJson(ChatRec ch, Strm me, boolean withPosts, String cursor) {
        Map<String, Object> members = new LinkedHashMap<>();
        boolean disabled = ch.members.size() < 2;
        for (String id : ch.members) {
            Strm s = streams.get(id);
            if (s == null) continue;
            members.put(id, streamJson(s, me));
            if (s != me && blockedEitherWay(s, me)) disabled = true;
        }
        List<PostRec> visible = chatPostsFor(ch, me);
        Long read = ch.reads.get(me.id);
        int unread = 0;
        for (PostRec p : visible) if (!p.streamId.equals(me.id) && (read == null || p.created > read)) unread++;
        PostRec last = visible.isEmpty() ? null : visible.get(visible.size() - 1);
        Strm lastBy = last == null ? null : streams.get(last.streamId);
        Map<String, Object> j = Json.obj("id", ch.id, "isDirect", ch.direct, "isDisabled", disabled, "streams", members,
                "lastRead", secs(read), "lastUpdated", ch.updated / 1000, "isMuted", ch.muted.contains(me.id),
                "isUnread", unread > 0, "unreadPostCount", unread,
                "lastMessage", last == null ? null : last.message,
                "lastMessageStream", lastBy == null ? null : streamJson(lastBy, me));
        if (withPosts) {
            String[] next = new String[1];
            List<PostRec> page = pageAfter(reversed(visible), cursor, POST_TIME, next);
            Collections.reverse(page);
            List<Object> ps = new ArrayList<>();
            for (PostRec p : page) ps.add(postJson(p, me));
            j.put("chatPosts", ps);
            j.put("cursor", next[0]);
        }
        return j;
    }

    private ChatRec memberChat(Caller c, String id) {
        ChatRec ch = chats.get(id);
        return ch != null && ch.members.contains(c.stream.id) ? ch : null;
    }

    Map<String, Object> chatList(Caller c, String cursor) {
        final Strm me = c.stream;
        List<ChatRec> mine = new ArrayList<>();
        for (ChatRec ch : chats.values()) {
            if (!ch.members.contains(me.id)) continue;
            Long cleared = ch.clearedAt.get(me.id);
            if (cleared != null && ch.updated <= cleared) continue;
            mine.add(ch);
        }
        Collections.sort(mine, new Comparator<ChatRec>() {
            @Override public int compare(ChatRec a, ChatRec b) { return Long.compare(b.updated, a.updated); }
        });
        String[] next = new String[1];
        List<Object> out = new ArrayList<>();
        for (ChatRec ch : pageAfter(mine, cursor, new TimeOf<ChatRec>() {
            @Override public long of(ChatRec ch) { return ch.updated; }
        }, next)) out.add(chatJson(ch, me, false, null));
        return ok(Json.obj("chats", out, "cursor", next[0]));
    }

    /** Opens a chat with the streams named (the direct chat of two is reused) and posts the message. */
    Map<String, Object> createChat(Caller c, Object body) {
        Strm me = c.stream;
        Set<String> ids = new LinkedHashSet<>();
        ids.add(me.id);
        List<Object> wanted = Json.list(body, "streamIDs", "streamIds");
        if (wanted != null) for (Object o : wanted) if (o != null) ids.add(o.toString());
        if (ids.size() < 2) return fail(400, "A chat needs someone else");
        for (String id : ids) {
            Strm s = streams.get(id);
            if (s == null || blockedEitherWay(me, s)) return fail(404, "No such stream: " + id);
        }
        ChatRec ch = null;
        if (ids.size() == 2) {
            for (ChatRec x : chats.values()) if (x.direct && x.members.equals(ids)) ch = x;
        }
        if (ch == null) {
            ch = new ChatRec();
            ch.id = newId("ch");
            ch.direct = ids.size() == 2;
            ch.members.addAll(ids);
            ch.created = ch.updated = tick();
            chats.put(ch.id, ch);
        }
        List<Object> message = Json.list(body, "message");
        if (message != null && !message.isEmpty()) addChatPost(ch, me, message, Json.str(body, "clientID"));
        return ok(chatJson(ch, me, true, null));
    }

    private PostRec addChatPost(ChatRec ch, Strm me, List<Object> message, String clientId) {
        PostRec p = new PostRec();
        p.id = newId("cp");
        p.chatId = ch.id;
        p.clientId = clientId;
        p.streamId = me.id;
        p.message = message;
        p.created = p.updated = tick();
        ch.posts.add(p);
        ch.updated = p.created;
        ch.reads.put(me.id, p.created);
        publishChat(ch, "chat:create", s -> postJson(p, s));
        return p;
    }

    Map<String, Object> postToChat(Caller c, String chatId, Object body) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        if (Boolean.TRUE.equals(chatJson(ch, c.stream, false, null).get("isDisabled"))) return fail(403, "This chat is closed");
        List<Object> message = Json.list(body, "message");
        if (message == null || message.isEmpty()) return fail(400, "A post needs a message");
        return ok(postJson(addChatPost(ch, c.stream, message, Json.str(body, "clientID")), c.stream));
    }

    Map<String, Object> loadChat(Caller c, String chatId, String cursor) {
        ChatRec ch = memberChat(c, chatId);
        return ch == null ? fail(404, "No such chat") : ok(chatJson(ch, c.stream, true, cursor));
    }

    /** The direct chat with a stream; before the first message it has no id and no posts. */
    Map<String, Object> streamChat(Caller c, String streamId, String cursor) {
        Strm s = streams.get(streamId);
        if (s == null || blockedEitherWay(c.stream, s)) return fail(404, "No such stream");
        Set<String> pair = new LinkedHashSet<>();
        pair.add(c.stream.id);
        pair.add(s.id);
        for (ChatRec ch : chats.values()) {
            if (ch.direct && ch.members.equals(pair)) return ok(chatJson(ch, c.stream, true, cursor));
        }
        Map<String, Object> members = new LinkedHashMap<>();
        members.put(c.stream.id, streamJson(c.stream, c.stream));
        members.put(s.id, streamJson(s, c.stream));
        return ok(Json.obj("isDirect", true, "isDisabled", false, "streams", members, "isMuted", false,
                "isUnread", false, "unreadPostCount", 0, "chatPosts", new ArrayList<Object>()));
    }

    Map<String, Object> muteChat(Caller c, String chatId, Object body) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        Boolean mute = Json.bool(body, "isMuted");
        if (mute == null) mute = !ch.muted.contains(c.stream.id);
        if (mute) ch.muted.add(c.stream.id);
        else ch.muted.remove(c.stream.id);
        return ok();
    }

    /** Clears the chat for the caller; it comes back with the next message. */
    Map<String, Object> deleteChat(Caller c, String chatId) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        ch.clearedAt.put(c.stream.id, tick());
        return ok();
    }

    Map<String, Object> deleteChatPost(Caller c, String chatId, String postId) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        for (PostRec p : ch.posts) {
            if (!p.id.equals(postId)) continue;
            if (!p.streamId.equals(c.stream.id)) return fail(403, "Only its author may delete a post");
            ch.posts.remove(p);
            publishChat(ch, "chat:delete", s -> postJson(p, s));
            return ok();
        }
        return fail(404, "No such post");
    }

    Map<String, Object> likeChat(Caller c, String chatId, Object body) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        String postId = Json.str(body, "postID", "postId");
        for (PostRec p : chatPostsFor(ch, c.stream)) {
            if (!p.id.equals(postId)) continue;
            Number frag = Json.num(body, "fragmentIndex");
            p.likes.put(c.stream.id, frag == null ? 0L : frag.longValue());
            publishChat(ch, "chat:like", s -> Json.obj("postID", p.id, "fragmentIndex", frag == null ? 0 : frag,
                    "authorStreamID", c.stream.id, "coordinates", Json.get(body, "coordinates")));
            return ok();
        }
        return fail(404, "No such post");
    }

    Map<String, Object> markChatRead(Caller c, String chatId) {
        ChatRec ch = memberChat(c, chatId);
        if (ch == null) return fail(404, "No such chat");
        long read = tick();
        ch.reads.put(c.stream.id, read);
        publishChat(ch, "chat:read", s -> Json.obj("chatID", ch.id, "streamID", c.stream.id, "lastRead", read / 1000));
        return ok();
    }

    /** Sends a chat event through PubNub to each member's stream group, as that member reads it. */
    private void publishChat(ChatRec ch, String type, Function<Strm, Object> message) {
        for (String id : ch.members) {
            Strm s = streams.get(id);
            if (s != null) pubnub.publish("streamIDGroup-" + id, Json.obj("type", type, "message", message.apply(s)));
        }
    }

    /** The stream of the user whose chat token (PubNub's auth key) this is, or null. */
    String streamOfChatToken(String token) {
        for (User u : users.values()) if (token != null && token.equals(u.chatToken)) return u.streamId;
        return null;
    }

    boolean inChat(String chatId, String streamId) {
        ChatRec ch = chats.get(chatId);
        return ch != null && ch.members.contains(streamId);
    }

    /** For tests and the log: the newest message sent to an address, or null. */
    synchronized String lastMessageTo(String to) {
        for (String[] m : reversed(outbox)) if (m[0].equalsIgnoreCase(to)) return m[1];
        return null;
    }

    synchronized Set<String> devicesOf(String streamId) {
        Strm s = streams.get(streamId);
        User u = s == null ? null : users.get(s.userId);
        return u == null ? Collections.<String>emptySet() : new LinkedHashSet<>(u.devices);
    }

    Collection<Strm> allStreams() { return streams.values(); }
}
