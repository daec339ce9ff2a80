// Stand-in for the outside services that the app's magic words and uploads call (the hosts named
// in magic/MagicApi and aws/s3/upload), written for running and testing the app on this machine.
// Each answers from the small data below with the query really applied, in the JSON keys that
// the app's model/magic factories read. Pictures are served by PeachServer under /media/.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers requests meant for outside hosts from the fixed tables below. handle picks a service by
 * host and path, passes on the query, body and method, and each service returns a Reply holding
 * JSON with a status, or raw bytes with a type and headers. The searches share words and rank for
 * matching; weather and venues work from coordinates through km; s3 keeps uploaded bodies in a map
 * that uploaded reads back; gif builds a one-colour picture of a given size. The base URL given at
 * construction prefixes every media and icon link.
 */
final class Outside {

    /** Outside host -> what answers it; PeachServer maps /ext/HOST/... and Host: HOST here. */
    static final String GIPHY = "api.giphy.com", FORECAST = "api.forecast.io",
            FOURSQUARE = "api.foursquare.com", TWITCH = "api.twitch.tv", BOOKS = "www.googleapis.com",
            TMDB = "api.themoviedb.org", S3 = "s3.amazonaws.com", API = "api.example";

    /**
     * Prefix for every media and icon link; it is joined straight to "media/", so it needs its
     * trailing slash.
     */
    private final String base;
    /**
     * Uploads by "bucket/key": each value holds the body bytes and its content type, and a PUT to
     * the same key replaces the entry.
     */
    private final Map<String, Object[]> objects = new ConcurrentHashMap<>();

    Outside(String baseUrl) { this.base = baseUrl; }

    // ---- shipped data (all names made up) ----

    /** id, tags (the first words are its title), width, height */
    private static final String[][] GIFS = {
        {"cat-typing", "cat typing keyboard computer work busy", "200", "150"},
        {"dog-happy", "happy dog excited puppy yay", "200", "200"},
        {"dance-party", "dance party celebrate happy friday", "240", "180"},
        {"thumbs-up", "thumbs up yes ok good approve", "200", "200"},
        {"facepalm", "facepalm ugh fail oops embarrassed", "220", "160"},
        {"sunrise-coffee", "good morning coffee sunrise wake", "240", "160"},
        {"moon-sleep", "good night moon sleep tired bed", "240", "160"},
        {"rain-window", "rain window sad weather gloomy", "200", "140"},
        {"high-five", "high five team congrats yes", "200", "150"},
        {"mind-blown", "mind blown wow amazing surprise", "200", "200"},
        {"canyon-echo", "echo canyon repeat shout hello", "240", "160"},
        {"sign-caption", "caption sign words text hello", "240", "180"},
        {"pizza-slice", "pizza food hungry cheese lunch", "200", "200"},
        {"birthday-cake", "birthday cake party candles celebrate", "220", "220"},
        {"waving-hand", "hello hi wave greetings bye", "200", "150"},
    };

    /** id, tags, width, height */
    private static final String[][] IMAGES = {
        {"beach-sunset", "beach sunset ocean sea summer", "640", "427"},
        {"mountain-lake", "mountain lake nature hiking water", "640", "480"},
        {"city-night", "city night lights skyline street", "640", "400"},
        {"kitten-box", "cat kitten box cute", "480", "480"},
        {"puppy-grass", "dog puppy grass cute", "480", "360"},
        {"latte-art", "coffee latte cafe cup", "400", "400"},
        {"pizza-oven", "pizza oven food dinner", "600", "400"},
        {"snow-forest", "snow forest winter trees", "640", "427"},
        {"desert-road", "desert road travel car", "640", "360"},
        {"flower-field", "flowers field spring garden", "640", "427"},
    };

    /** city, lat, lon, yearly mean (F), half the summer-winter swing (F), share of wet days */
    private static final Object[][] CITIES = {
        {"San Francisco", 37.77, -122.42, 58.0, 6.0, 0.25},
        {"Los Angeles", 34.05, -118.24, 65.0, 8.0, 0.10},
        {"New York", 40.71, -74.01, 55.0, 22.0, 0.35},
        {"London", 51.51, -0.13, 52.0, 12.0, 0.50},
        {"Berlin", 52.52, 13.40, 50.0, 18.0, 0.40},
        {"Reykjavik", 64.15, -21.94, 41.0, 10.0, 0.60},
        {"Cairo", 30.04, 31.24, 72.0, 14.0, 0.02},
        {"Mumbai", 19.08, 72.88, 81.0, 6.0, 0.40},
        {"Singapore", 1.35, 103.82, 82.0, 2.0, 0.70},
        {"Tokyo", 35.68, 139.69, 61.0, 18.0, 0.40},
        {"Sydney", -33.87, 151.21, 64.0, 10.0, 0.30},
        {"Sao Paulo", -23.55, -46.63, 67.0, 7.0, 0.50},
    };

    /** id, name, lat, lon, address line 1, address line 2, category */
    private static final Object[][] VENUES = {
        {"v-sf-1", "Fog City Coffee", 37.7793, -122.4193, "101 Market St", "San Francisco, CA", "coffee"},
        {"v-sf-2", "Mission Taqueria Nine", 37.7599, -122.4148, "2288 Mission St", "San Francisco, CA", "food"},
        {"v-sf-3", "Dolores Hill Park", 37.7596, -122.4269, "Dolores St & 19th St", "San Francisco, CA", "park"},
        {"v-sf-4", "Pier Seven Books", 37.7990, -122.3977, "Pier 7", "San Francisco, CA", "shop"},
        {"v-ny-1", "Bleecker Bean Bar", 40.7286, -74.0020, "210 Bleecker St", "New York, NY", "coffee"},
        {"v-ny-2", "Hudson Yard Deli", 40.7540, -74.0020, "500 W 33rd St", "New York, NY", "food"},
        {"v-ny-3", "Sheep Meadow Lawn", 40.7720, -73.9750, "Central Park", "New York, NY", "park"},
        {"v-ld-1", "Thames Side Tea Room", 51.5079, -0.0877, "1 London Bridge St", "London", "coffee"},
        {"v-ld-2", "Camden Lock Noodles", 51.5416, -0.1460, "Camden Lock Pl", "London", "food"},
        {"v-tk-1", "Shibuya Corner Kissa", 35.6595, 139.7005, "2-1 Dogenzaka", "Tokyo", "coffee"},
        {"v-tk-2", "Ueno Garden Pond", 35.7148, 139.7713, "Uenokoen", "Tokyo", "park"},
        {"v-sy-1", "Harbour Flat White", -33.8587, 151.2140, "2 Circular Quay", "Sydney NSW", "coffee"},
    };

    /** name, popularity */
    private static final Object[][] GAMES = {
        {"Star Harbor", 900}, {"Star Harbor II", 700}, {"Pixel Farm", 650}, {"Dungeon Tactics", 600},
        {"Dungeon Tactics: Reforged", 300}, {"Kart Rally 64", 550}, {"Sky Fortress", 500},
        {"Block Builders", 850}, {"Block Builders Pocket", 200}, {"Moonlight Racer", 250},
        {"Puzzle Tower", 400}, {"Ocean Drifter", 150}, {"Card Duel Arena", 450},
    };

    /** title, author, published date */
    private static final String[][] BOOKS_DATA = {
        {"The Quiet Orchard", "Mara Ellison", "1998-04-12"},
        {"Orchard of Glass", "Tobias Wren", "2011-09-01"},
        {"A Map of Small Rivers", "Ines Calder", "2005-03-20"},
        {"Rivers Run North", "Mara Ellison", "2003-06-07"},
        {"The Clockmaker's Cat", "Peter Hollis", "2016-10-30"},
        {"Cooking for One Hundred", "Dana Okafor", "2012-02-14"},
        {"Letters from the Lighthouse", "Ines Calder", "1987-11-03"},
        {"Seven Summers", "Tobias Wren", "2019-05-22"},
        {"The Last Train to Winter", "Peter Hollis", "2008-12-01"},
        {"Gardens of the Moon Street", "Lena Park", "2014-07-19"},
    };

    /** title, release date */
    private static final String[][] MOVIES = {
        {"Midnight Harbor", "2014-08-15"}, {"Midnight Harbor 2", "2017-11-03"},
        {"The Glass Orchard", "2009-03-27"}, {"Running North", "2011-06-10"},
        {"Robot Summer", "2019-07-04"}, {"A Cat in Paris Street", "2006-02-17"},
        {"Winter Train", "2015-12-18"}, {"Paper Moon Street", "2021-05-14"},
        {"The Last Lighthouse", "1998-10-09"}, {"Ocean Drift", "2003-09-26"},
    };

    /** name, first air date */
    private static final String[][] SHOWS = {
        {"Harbor Nights", "2012-01-09"}, {"The Orchard", "2016-04-01"}, {"Robot Roommates", "2018-09-22"},
        {"Winter Station", "2014-10-05"}, {"Moon Street Diaries", "2020-02-11"},
        {"Cooking with Dana", "2010-05-30"}, {"Lighthouse Keepers", "2007-03-18"},
    };

    // ---- handlers: host, method, path below the host, query, body ----

    Reply handle(String host, String method, String path, Map<String, String> q, byte[] body,
                 String contentType) {
        // Picks the service by host, then by path; a known host with an unknown path breaks out to
        // the 404 below, while S3 takes every path and method.
        switch (host) {
            case GIPHY:
                // A missing or non-numeric limit gives 25.
                if (path.equals("/v1/gifs/search")) return Reply.json(giphySearch(q.get("q"), num(q.get("limit"), 25)));
                if (path.equals("/v1/gifs/translate")) return Reply.json(giphyTranslate(q.get("s")));
                break;
            case FORECAST:
                // Only the last path segment is read as "lat,lon", so any segment before it is
                // ignored: "/forecast/k/51.5,-0.1" reads 51.5,-0.1.
                if (path.startsWith("/forecast/")) return weather(path.substring(path.lastIndexOf('/') + 1));
                break;
            case FOURSQUARE:
                if (path.equals("/v2/venues/search")) return venues(q.get("ll"), q.get("query"));
                break;
            case TWITCH:
                if (path.equals("/kraken/search/games")) return Reply.json(games(q.get("q")));
                break;
            case BOOKS:
                if (path.equals("/books/v1/volumes")) return Reply.json(books(q.get("q")));
                break;
            case TMDB:
                if (path.equals("/3/search/movie")) return Reply.json(movies(q.get("query"), MOVIES, "title", "release_date"));
                if (path.equals("/3/search/tv")) return Reply.json(movies(q.get("query"), SHOWS, "name", "first_air_date"));
                break;
            case S3:
                return s3(method, path, body, contentType);
            case API:
                if (path.equals("/magic/images") && method.equals("POST")) {
                    // The body is a JSON object whose "query" names the search; an empty body
                    // parses to null, reaches images as a null query and gets the no-images error.
                    Object req = Json.parse(new String(body, java.nio.charset.StandardCharsets.UTF_8));
                    return Reply.json(images(Json.str(req, "query")));
                }
                break;
            default:
                break;
        }
        // The same success and error shape as the image-search failure, with the host named in the
        // message.
        return Reply.status(404, Json.obj("success", 0, "error", Json.obj("Code", 404, "Message", "no such path on " + host)));
    }

    // ---- GIFs ----

    Map<String, Object> giphySearch(String query, int limit) {
        List<Object> data = new ArrayList<>();
        for (String[] g : rank(GIFS, query)) {
            // The limit cuts the ranked list, so limit 3 keeps the three best; 0 or less gives an
            // empty data list.
            if (data.size() >= limit) break;
            data.add(gifItem(g));
        }
        return Json.obj("data", data, "meta", Json.obj("status", 200, "msg", "OK"),
                "pagination", Json.obj("count", data.size(), "offset", 0), "success", 1);
    }

    Map<String, Object> giphyTranslate(String s) {
        List<String[]> hits = rank(GIFS, s);
        // With no match the null is dropped by obj, so the reply has no data key at all rather
        // than data: null.
        return Json.obj("data", hits.isEmpty() ? null : gifItem(hits.get(0)),
                "meta", Json.obj("status", 200, "msg", "OK"), "success", 1);
    }

    private Map<String, Object> gifItem(String[] g) {
        int w = Integer.parseInt(g[2]), h = Integer.parseInt(g[3]);
        String src = media("gif", g[0], w, h);
        // The title is the whole tag string, and downsized and original share one URL and size.
        return Json.obj("id", g[0], "type", "gif", "url", src, "title", g[1],
                "images", Json.obj("downsized", Json.obj("url", src, "width", w, "height", h),
                        "original", Json.obj("url", src, "width", w, "height", h)));
    }

    // ---- image search (api.example/magic/images) ----

    Map<String, Object> images(String query) {
        List<Object> objects = new ArrayList<>();
        for (String[] im : rank(IMAGES, query)) {
            int w = Integer.parseInt(im[2]), h = Integer.parseInt(im[3]);
            objects.add(Json.obj("type", "image", "src", media("image", im[0], w, h), "width", w, "height", h));
        }
        // An empty ranking, including a null or blank query, is reported as a failure with success
        // 0 instead of an empty list.
        if (objects.isEmpty()) {
            return Json.obj("success", 0, "error", Json.obj("Code", 404, "Message", "no images for " + query));
        }
        return Json.obj("success", 1, "data", Json.obj("objects", objects));
    }

    /** Items whose tags hold a word of the query (a tag starting with it counts), best first. */
    private static List<String[]> rank(String[][] items, String query) {
        // Keyed by the row arrays themselves, which compare by identity; LinkedHashMap keeps table
        // order, and the stable sort below leaves ties in that order.
        final Map<String[], Integer> score = new LinkedHashMap<>();
        List<String> words = words(query);
        for (String[] it : items) {
            int s = 0;
            // Each query word scores once per item, at the first tag it matches: 3 when equal, 1
            // when the tag starts with a word of 3 or more letters. For "happy dog", dog-happy
            // scores 6 and dance-party 3; a repeated query word scores again.
            for (String w : words) {
                for (String tag : it[1].split(" ")) {
                    if (tag.equals(w)) { s += 3; break; }
                    if (w.length() >= 3 && tag.startsWith(w)) { s += 1; break; }
                }
            }
            // Items with no hit are left out entirely.
            if (s > 0) score.put(it, s);
        }
        List<String[]> out = new ArrayList<>(score.keySet());
        Collections.sort(out, new Comparator<String[]>() {
            @Override public int compare(String[] a, String[] b) { return score.get(b) - score.get(a); }
        });
        return out;
    }

    private static List<String> words(String query) {
        List<String> out = new ArrayList<>();
        if (query == null) return out;
        // Lower-cases with the US locale and splits on runs of anything but letters and digits, so
        // "Hello, World!" gives hello and world; the empty piece left by leading punctuation is
        // skipped.
        for (String w : query.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    String media(String kind, String id, int w, int h) {
        // Every kind ends in .gif with the size in the query: media("gif", "dog-happy", 200, 200)
        // gives base + "media/gif/dog-happy.gif?w=200&h=200".
        return base + "media/" + kind + "/" + id + ".gif?w=" + w + "&h=" + h;
    }

    // ---- weather ----

    Reply weather(String latLon) {
        String[] p = latLon.split(",");
        double lat, lon;
        try {
            lat = Double.parseDouble(p[0]);
            lon = Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            // A missing comma leaves p[1] out of range and a non-number fails to parse; both are
            // caught here as RuntimeException.
            return Reply.status(400, Json.obj("code", 400, "error", "The given location is invalid."));
        }
        Object[] city = CITIES[0];
        double best = Double.MAX_VALUE;
        // The nearest table city by great-circle distance supplies the climate; the reply still
        // echoes the asked coordinates, not the city's.
        for (Object[] c : CITIES) {
            double d = km(lat, lon, (Double) c[1], (Double) c[2]);
            if (d < best) { best = d; city = c; }
        }
        long now = System.currentTimeMillis();
        double mean = (Double) city[3], swing = (Double) city[4], wet = (Double) city[5];
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            // Seven days starting now, 86400000 ms apart; times are given in Unix seconds.
            long t = now + d * 86400000L;
            double tMid = seasonal(t, lat, mean, swing);
            // Daily icons always use the day variants, and min and max sit 6 °F either side of the
            // seasonal value.
            days.add(Json.obj("time", t / 1000, "icon", icon(city, t, tMid, wet, true),
                    "temperatureMin", round1(tMid - 6), "temperatureMax", round1(tMid + 6),
                    "moonPhase", round2(moonPhase(t))));
        }
        // Adds a daily sine of 6 °F around the seasonal value, highest at solar hour 15 and lowest
        // at 3: (15 - 9) / 24 of a turn is a quarter turn, where sine is 1.
        double tempNow = seasonal(now, lat, mean, swing) + 6 * Math.sin((solarHour(now, lon) - 9) / 24.0 * 2 * Math.PI);
        // Day means solar hours 6 up to 18 at the asked longitude.
        boolean day = solarHour(now, lon) >= 6 && solarHour(now, lon) < 18;
        Map<String, Object> currently = Json.obj("time", now / 1000, "icon", icon(city, now, tempNow, wet, day),
                "temperature", round1(tempNow), "summary", "Near " + city[0]);
        return Reply.json(Json.obj("latitude", lat, "longitude", lon, "timezone", "Etc/GMT",
                "currently", currently, "daily", Json.obj("summary", "Seven days near " + city[0], "data", days)));
    }

    /** Yearly cosine with its warmest day in mid July (mid January south of the equator). */
    private static double seasonal(long t, double lat, double mean, double swing) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(t);
        // Day 196 of the year gives cosine 1: San Francisco (mean 58, swing 6) is then 64 °F and
        // 52 half a year later; south of the equator the sign flips, so Sydney (64, 10) is 54 on
        // day 196.
        double phase = (c.get(Calendar.DAY_OF_YEAR) - 196) / 365.0 * 2 * Math.PI;
        return mean + (lat >= 0 ? 1 : -1) * swing * Math.cos(phase);
    }

    private static double solarHour(long t, double lon) {
        // Hours since the epoch modulo 24 give the UTC hour, shifted one hour per 15° of
        // longitude: 12:00 UTC at longitude -120 gives 4.0. A negative remainder is lifted by 24.
        double h = (t / 3600000.0 + lon / 15.0) % 24;
        return h < 0 ? h + 24 : h;
    }

    private static String icon(Object[] city, long t, double temp, double wet, boolean day) {
        long dayNo = t / 86400000L;
        // A fixed pseudo-random roll in [0, 1) from the city name and the day number, so one city
        // shows the same sky all day on every request; the 16-bit mask keeps it non-negative even
        // for a negative hash.
        double roll = ((city[0].hashCode() * 31L + dayNo) * 2654435761L & 0xffff) / 65536.0;
        // The roll falls into bands: below wet gives rain, or snow under 34 °F, then 0.2 of partly
        // cloudy, 0.05 of fog and clear above. With wet 0.25, a roll of 0.3 is partly cloudy, 0.47
        // fog and 0.6 clear.
        if (roll < wet) return temp < 34 ? "snow" : "rain";
        if (roll < wet + 0.2) return day ? "partly-cloudy-day" : "partly-cloudy-night";
        if (roll < wet + 0.25) return "fog";
        return day ? "clear-day" : "clear-night";
    }

    /** 0 new moon, 0.5 full moon; counted from the new moon of 2000-01-06 18:14 UTC. */
    static double moonPhase(long t) {
        double days = (t - 947182440000L) / 86400000.0;
        // Days since that new moon over the mean lunar month, keeping the fraction: 14.77 days
        // later gives about 0.5.
        double p = (days / 29.530588853) % 1.0;
        // Times before the reference give a negative remainder, moved into 0..1 by adding 1.
        return p < 0 ? p + 1 : p;
    }

    // ---- places ----

    Reply venues(String ll, String query) {
        double lat, lon;
        try {
            // The app formats "%f,%f" with the device locale, so "1,5,2,5" stands for 1.5,2.5.
            String[] p = ll.split(",");
            if (p.length == 4) { p = new String[]{p[0] + "." + p[1], p[2] + "." + p[3]}; }
            lat = Double.parseDouble(p[0]);
            lon = Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            // A null ll throws on split and a non-number on parsing; both reach this 400.
            return Reply.status(400, Json.obj("meta", Json.obj("code", 400, "errorType", "param_error",
                    "errorDetail", "Must provide a valid ll")));
        }
        List<Object[]> near = new ArrayList<>();
        for (Object[] v : VENUES) {
            // Only venues within 25 km pass, and a non-empty query must appear in the name,
            // ignoring case: "bean" keeps Bleecker Bean Bar.
            if (km(lat, lon, (Double) v[2], (Double) v[3]) > 25) continue;
            if (query != null && !query.isEmpty()
                    && !((String) v[1]).toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US))) continue;
            near.add(v);
        }
        final double la = lat, lo = lon;
        // Nearest first; the distance is worked out again in each comparison and once more for the
        // reply.
        Collections.sort(near, new Comparator<Object[]>() {
            @Override public int compare(Object[] a, Object[] b) {
                return Double.compare(km(la, lo, (Double) a[2], (Double) a[3]), km(la, lo, (Double) b[2], (Double) b[3]));
            }
        });
        List<Object> out = new ArrayList<>();
        for (Object[] v : near) {
            // Distance in whole metres, rounded: 1.2345 km gives 1235.
            int dist = (int) Math.round(km(lat, lon, (Double) v[2], (Double) v[3]) * 1000);
            // Longitude goes under both lon and lng, the address is a two-line array, and the
            // category icon is a prefix and suffix around base + "media/icon/".
            out.add(Json.obj("id", v[0], "name", v[1],
                    "location", Json.obj("lat", v[2], "lon", v[3], "lng", v[3], "distance", dist,
                            "formattedAddress", new Object[]{v[4], v[5]}),
                    "categories", new Object[]{Json.obj("name", v[6],
                            "icon", Json.obj("prefix", base + "media/icon/" + v[6] + "_", "suffix", ".gif"))}));
        }
        return Reply.json(Json.obj("meta", Json.obj("code", 200), "response", Json.obj("venues", out)));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double dLat = r2 - r1, dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(r1) * Math.cos(r2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine formula on a sphere of radius 6371 km; one degree of latitude comes to about
        // 111 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- games, books, movies, tv ----

    Map<String, Object> games(String query) {
        List<Object[]> hits = new ArrayList<>();
        // A null or blank query matches nothing; otherwise a game matches when its name contains
        // the query, ignoring case.
        final String q = query == null ? "" : query.toLowerCase(Locale.US).trim();
        for (Object[] g : GAMES) {
            if (!q.isEmpty() && ((String) g[0]).toLowerCase(Locale.US).contains(q)) hits.add(g);
        }
        // Names that start with the query come first, then the more popular.
        Collections.sort(hits, new Comparator<Object[]>() {
            @Override public int compare(Object[] a, Object[] b) {
                boolean pa = ((String) a[0]).toLowerCase(Locale.US).startsWith(q);
                boolean pb = ((String) b[0]).toLowerCase(Locale.US).startsWith(q);
                // For "tactics" neither Dungeon Tactics name starts with the query, so popularity
                // alone puts 600 before 300; for "star", Star Harbor (900) comes before Star
                // Harbor II (700).
                if (pa != pb) return pa ? -1 : 1;
                return (Integer) b[1] - (Integer) a[1];
            }
        });
        List<Object> out = new ArrayList<>();
        for (Object[] g : hits) {
            String slug = slug((String) g[0]);
            // _id comes from the hash of the name's slug, so a game keeps the same id on every
            // request; box art is a 272 by 380 picture.
            out.add(Json.obj("name", g[0], "_id", Math.abs(slug.hashCode()), "popularity", g[1],
                    "box", Json.obj("large", media("box", slug, 272, 380))));
        }
        return Json.obj("games", out);
    }

    Map<String, Object> books(String query) {
        String title = null, author = null;
        List<String> free = new ArrayList<>();
        if (query != null) {
            // Splits on '+' or whitespace, so "intitle:orchard+inauthor:wren" sets title orchard
            // and author wren and finds Orchard of Glass; a later intitle: replaces an earlier
            // one.
            for (String part : query.split("\\+|\\s+")) {
                if (part.startsWith("intitle:")) title = part.substring(8);
                else if (part.startsWith("inauthor:")) author = part.substring(9);
                else if (!part.isEmpty()) free.add(part);
            }
        }
        List<Object> items = new ArrayList<>();
        for (String[] b : BOOKS_DATA) {
            String t = b[0].toLowerCase(Locale.US), a = b[1].toLowerCase(Locale.US);
            if (title != null && !t.contains(title.toLowerCase(Locale.US))) continue;
            if (author != null && !a.contains(author.toLowerCase(Locale.US))) continue;
            // With no title, author or free word the flag starts false, so an empty query finds
            // nothing.
            boolean all = title != null || author != null || !free.isEmpty();
            for (String w : free) {
                // Each free word must appear in the lower-cased title and author joined by a
                // space: "mara" keeps both Mara Ellison books.
                if (!(t + " " + a).contains(w.toLowerCase(Locale.US))) all = false;
            }
            if (!all) continue;
            items.add(Json.obj("kind", "books#volume", "id", slug(b[0]),
                    "volumeInfo", Json.obj("title", b[0], "authors", new Object[]{b[1]}, "publishedDate", b[2])));
        }
        return Json.obj("kind", "books#volumes", "totalItems", items.size(), "items", items);
    }

    Map<String, Object> movies(String query, String[][] data, String nameKey, String dateKey) {
        List<Object> results = new ArrayList<>();
        List<String> words = words(query);
        for (String[] m : data) {
            List<String> name = words(m[0]);
            // Every query word must begin some word of the name, so "mid har" finds both Midnight
            // Harbor titles and an empty query finds none.
            boolean all = !words.isEmpty();
            for (String w : words) {
                boolean hit = false;
                for (String n : name) if (n.startsWith(w)) hit = true;
                if (!hit) all = false;
            }
            // The id comes from the title's hash, kept below 100000, so a title always gets the
            // same id.
            if (all) results.add(Json.obj("id", Math.abs(m[0].hashCode() % 100000), nameKey, m[0], dateKey, m[1]));
        }
        return Json.obj("page", 1, "results", results, "total_results", results.size(), "total_pages", 1);
    }

    /**
     * Each run of anything but lower-case letters and digits becomes one dash: "Dungeon Tactics:
     * Reforged" gives dungeon-tactics-reforged.
     */
    private static String slug(String s) { return s.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-"); }

    // ---- uploads (s3.amazonaws.com): PUT stores, GET and HEAD give back, DELETE removes ----

    Reply s3(String method, String path, byte[] body, String contentType) {
        // Keys are stored as "bucket/key" without the leading slash, the form uploaded also takes.
        String key = path.startsWith("/") ? path.substring(1) : path;
        // indexOf is -1 with no slash and 0 when the path began with two slashes; both lack a
        // bucket or a key and give 400.
        if (key.indexOf('/') <= 0) return s3Error(400, "InvalidBucketName", "A bucket and a key are needed");
        if (method.equals("PUT")) {
            // An empty or absent body is refused, so a stored object never has zero bytes.
            if (body == null || body.length == 0) return s3Error(400, "MissingContentLength", "The upload is empty");
            // A missing content type is stored as application/octet-stream and returned as such on
            // GET.
            objects.put(key, new Object[]{body, contentType == null ? "application/octet-stream" : contentType});
            Reply r = Reply.bytes(200, new byte[0], "text/plain");
            // The ETag is the hex of the body's Arrays.hashCode in quotes, so equal bodies get
            // equal tags.
            r.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            return r;
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            Object[] o = objects.get(key);
            if (o == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
            // GET and HEAD give the same reply, with the stored bytes and type.
            return Reply.bytes(200, (byte[]) o[0], (String) o[1]);
        }
        if (method.equals("DELETE")) {
            objects.remove(key);
            // DELETE answers 204 whether or not the key was stored.
            return Reply.bytes(204, new byte[0], "text/plain");
        }
        // Any other method gets 405.
        return s3Error(405, "MethodNotAllowed", "The method is not allowed");
    }

    /** Bytes stored by an upload, or null. */
    byte[] uploaded(String bucketAndKey) {
        // Takes the same "bucket/key" form that s3 stores under, with no leading slash.
        Object[] o = objects.get(bucketAndKey);
        return o == null ? null : (byte[]) o[0];
    }

    private static Reply s3Error(int status, String code, String message) {
        // S3-style XML error body; code and message go in as given.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>0</RequestId></Error>";
        return Reply.bytes(status, xml.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/xml");
    }

    // ---- pictures: a one-colour GIF of the asked size, its colour taken from the name ----

    static byte[] gif(String name, int w, int h) {
        // Sizes are clamped to 1..1024: 0 becomes 1 and 5000 becomes 1024.
        w = Math.max(1, Math.min(w, 1024));
        h = Math.max(1, Math.min(h, 1024));
        // Colour from the name's hash; the OR sets bit 6 of each channel, so no channel falls
        // below 64.
        int rgb = name.hashCode() & 0xffffff | 0x404040;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        le16(out, w); le16(out, h);
        out.write(0x80); out.write(0); out.write(0);                 // 2-colour global table
        // Table entry 0 is the colour and entry 1 black; every pixel uses entry 0.
        out.write(rgb >> 16 & 0xff); out.write(rgb >> 8 & 0xff); out.write(rgb & 0xff);
        out.write(0); out.write(0); out.write(0);
        // Image descriptor: placed at 0,0, covering the whole picture, with no local table and no
        // interlace.
        out.write(0x2c); le16(out, 0); le16(out, 0); le16(out, w); le16(out, h); out.write(0);
        out.write(2);                                                  // LZW minimum code size
        // 3-bit codes: a clear code (4) before every two pixels keeps the table from growing.
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        // Bits are packed least significant first, as GIF's LZW stream needs, and flushed a byte
        // at a time.
        int acc = 0, bits = 0;
        long pixels = (long) w * h;
        // One pass per pixel plus one more, which writes the end code 5 instead of a pixel. For a
        // 1 by 1 picture the codes are clear 4, pixel 0 and end 5, nine bits that give the bytes
        // 0x44 and 0x01.
        for (long px = 0; px <= pixels; px++) {
            int code = px == pixels ? 5 : 0;
            if (px % 2 == 0 && px < pixels) { acc |= 4 << bits; bits += 3; }
            acc |= code << bits; bits += 3;
            while (bits >= 8) { data.write(acc & 0xff); acc >>>= 8; bits -= 8; }
        }
        if (bits > 0) data.write(acc & 0xff);
        byte[] d = data.toByteArray();
        // The data goes out in sub-blocks of at most 255 bytes, each preceded by its length.
        for (int off = 0; off < d.length; off += 255) {
            int n = Math.min(255, d.length - off);
            out.write(n);
            out.write(d, off, n);
        }
        // A zero-length block ends the image data, and 0x3b ends the file.
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }

    /**
     * GIF stores 16-bit values low byte first.
     */
    private static void le16(java.io.ByteArrayOutputStream o, int v) { o.write(v & 0xff); o.write(v >> 8 & 0xff); }

    private static int num(String s, int dflt) {
        // Null or non-integer text, such as "25x", gives the default.
        try { return s == null ? dflt : Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    /**
     * One decimal place: 52.36 gives 52.4.
     */
    private static double round1(double d) { return Math.round(d * 10) / 10.0; }

    private static double round2(double d) { return Math.round(d * 100) / 100.0; }

    /** What a handler answers: a status, headers and a JSON value or raw bytes. */
    static final class Reply {
        /**
         * The json factories leave bytes null and the bytes factory leaves json null; type is the
         * content type sent.
         */
        final int status;
        final Object json;
        final byte[] bytes;
        final String type;
        /**
         * Extra response headers, filled in after construction, as s3 does with ETag.
         */
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, Object json, byte[] bytes, String type) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.type = type;
        }

        static Reply json(Object json) { return new Reply(200, json, null, "application/json; charset=utf-8"); }

        /**
         * Like json, but with any status, for error bodies such as 400 and 404.
         */
        static Reply status(int status, Object json) { return new Reply(status, json, null, "application/json; charset=utf-8"); }

        static Reply bytes(int status, byte[] bytes, String type) { return new Reply(status, null, bytes, type); }
    }
}
