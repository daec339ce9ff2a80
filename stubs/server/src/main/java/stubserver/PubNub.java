// Stand-in for PubNub's service, written for running and testing the app on this machine: the part
// of PubNub's HTTP protocol (host ps.pndsn.com, served under /ext/ps.pndsn.com/) that the pubnub 3.7
// client uses for the app's calls: subscribe long polls to channel groups and presence channels,
// here-now, set state and leave. Messages get rising timetokens; a subscribe with tt=0 answers at
// once with the current timetoken, a later one holds until a message on its channels or a time-out.
// The server publishes its chat events to each member's streamIDGroup-<streamId> (Store), a group
// whose one channel is streamID-<streamId>; a state set on a channel goes out as a state-change
// event on <channel>-pnpres. The auth key is the chat token of GET /chat/token: it opens its own
// stream's group and the chats of that stream.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PubNub {

    static final String HOST = "ps.pndsn.com";
    private static final long HOLD_MS = 20000;
    private static final String GROUP = "streamIDGroup-", CHAT = "chatID.", PRES = "-pnpres";

    private static final class Msg {
        final long tt;
        final String channel;
        final Object payload;
        Msg(long tt, String channel, Object payload) { this.tt = tt; this.channel = channel; this.payload = payload; }
    }

    private final List<Msg> messages = new ArrayList<>();
    /** Who is in each channel (without -pnpres), with the state each set there. */
    private final Map<String, Map<String, Map<String, Object>>> present = new HashMap<>();
    private long timetoken = System.currentTimeMillis() * 10000;

    synchronized void publish(String channel, Object payload) {
        messages.add(new Msg(++timetoken, channel, payload));
        notifyAll();
    }

    /** Answers one call; path is the part after the host, e.g. /v2/subscribe/KEY/CHANNELS/0. */
    Outside.Reply handle(Store store, String path, Map<String, String> query) throws InterruptedException {
        List<String> p = Arrays.asList(path.substring(1).split("/"));
        String uuid = query.get("uuid");
        boolean subscribe = p.size() > 3 && p.get(1).equals("subscribe");
        boolean presence = p.size() > 5 && p.get(1).equals("presence") && p.get(4).equals("channel");
        if (!subscribe && !presence) return Outside.Reply.status(404, Json.obj("status", 404, "message", "Not Found", "error", true));
        Set<String> channels = new LinkedHashSet<>(), groups = new LinkedHashSet<>();
        for (String c : p.get(subscribe ? 3 : 5).split(",")) if (!c.isEmpty()) channels.add(c);
        if (query.get("channel-group") != null) groups.addAll(Arrays.asList(query.get("channel-group").split(",")));
        Set<String> all = new LinkedHashSet<>(channels);
        all.addAll(groups);
        synchronized (store) {
            String who = store.streamOfChatToken(query.get("auth"));
            for (String c : all) {
                String chat = c.startsWith(CHAT) ? c.substring(CHAT.length()).replace(PRES, "") : null;
                if (who == null || !(c.equals(GROUP + who) || chat != null && store.inChat(chat, who))) {
                    return Outside.Reply.status(403, Json.obj("status", 403, "message", "Forbidden", "error", true,
                            "service", "Access Manager", "payload", Json.obj("channels", new ArrayList<>(all))));
                }
            }
        }
        if (subscribe) return subscribe(all, uuid, Long.parseLong(query.getOrDefault("tt", "0")));
        String channel = p.get(5);
        if (p.size() > 8 && p.get(6).equals("uuid") && p.get(8).equals("data")) {
            return setState(channel, p.get(7), Json.parse(query.getOrDefault("state", "{}")));
        }
        if (p.size() > 6 && p.get(6).equals("leave")) {
            synchronized (this) {
                for (String c : channels) if (present.containsKey(c.replace(PRES, ""))) present.get(c.replace(PRES, "")).remove(uuid);
            }
            return Outside.Reply.json(Json.obj("status", 200, "message", "OK", "action", "leave", "service", "Presence"));
        }
        return hereNow(channel);
    }

    private synchronized Outside.Reply subscribe(Set<String> channels, String uuid, long tt) throws InterruptedException {
        for (String c : channels) if (c.startsWith(CHAT)) in(c.replace(PRES, "")).putIfAbsent(uuid, new LinkedHashMap<>());
        if (tt == 0) return Outside.Reply.json(Arrays.asList(new ArrayList<>(), String.valueOf(timetoken)));
        long end = System.currentTimeMillis() + HOLD_MS;
        while (true) {
            List<Object> payloads = new ArrayList<>();
            List<String> names = new ArrayList<>(), sources = new ArrayList<>();
            long last = tt;
            for (Msg m : messages) {
                if (m.tt <= tt || !channels.contains(m.channel)) continue;
                payloads.add(m.payload);
                names.add(m.channel);
                sources.add(m.channel.startsWith(GROUP) ? m.channel.replace(GROUP, "streamID-") : m.channel);
                last = m.tt;
            }
            long left = end - System.currentTimeMillis();
            if (!payloads.isEmpty() || left <= 0) {
                // [messages, timetoken, what each matched (a channel or group), the channel each came on]
                return Outside.Reply.json(Arrays.asList(payloads, String.valueOf(last), String.join(",", names),
                        String.join(",", sources)));
            }
            wait(left);
        }
    }

    private synchronized Outside.Reply setState(String channel, String uuid, Object state) {
        @SuppressWarnings("unchecked") Map<String, Object> given = (Map<String, Object>) state;
        Map<String, Map<String, Object>> here = in(channel);
        here.computeIfAbsent(uuid, k -> new LinkedHashMap<>()).putAll(given);
        publish(channel + PRES, Json.obj("action", "state-change", "uuid", uuid, "occupancy", here.size(),
                "timestamp", System.currentTimeMillis() / 1000, "data", given));
        return Outside.Reply.json(Json.obj("status", 200, "message", "OK", "service", "Presence", "payload", given));
    }

    private synchronized Outside.Reply hereNow(String channel) {
        List<Object> uuids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : in(channel).entrySet()) {
            uuids.add(Json.obj("uuid", e.getKey(), "state", e.getValue()));
        }
        return Outside.Reply.json(Json.obj("status", 200, "message", "OK", "service", "Presence",
                "uuids", uuids, "occupancy", uuids.size()));
    }

    private Map<String, Map<String, Object>> in(String channel) {
        return present.computeIfAbsent(channel, k -> new LinkedHashMap<>());
    }
}
