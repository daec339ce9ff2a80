// Stand-in for the app's server, written for running and testing the app on this machine:
// the small JSON reader and writer the stand-in uses. Objects read as LinkedHashMap, arrays as
// ArrayList, numbers as Long or Double; a null inside an object is left out when written,
// because the app's readers take a key's presence as a value.
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into maps, lists, Long, Double, Boolean, String and null with one cursor over
 * the text, and writes such values back out. parse makes one instance whose value() dispatches on
 * the next character to object, array, string, number or a literal word, each moving the shared
 * index i past what it read, and err reports that index. The static str, bool, num and list
 * helpers read request bodies through get, which takes the first of several key spellings that
 * holds a non-null value. The reader is lenient: single-quoted strings and leading zeros such as
 * 007 are accepted.
 */
final class Json {

    /**
     * The whole text being read; i is the index of the next unread character and is advanced by
     * every reader method.
     */
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    /** Parses the text; empty or blank text gives null. Throws IllegalArgumentException on bad JSON. */
    static Object parse(String text) {
        // Blank text gives null rather than an error, so an empty request body reads like a
        // missing one.
        if (text == null || text.trim().isEmpty()) return null;
        Json p = new Json(text);
        Object v = p.value();
        p.ws();
        // After the first value and any whitespace the text must end: "{} x" throws at position 3.
        if (p.i != p.s.length()) throw p.err("trailing text");
        return v;
    }

    /** Builds an object from alternating keys and values; null values are dropped. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Walks pairs; with an odd count the last key has no value and is skipped. A repeated key
        // overwrites the earlier value but keeps its first position, as LinkedHashMap does.
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if (kv[k + 1] != null) m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    // ---- reading helpers for request bodies (the first key found wins) ----

    static String str(Object o, String... keys) {
        Object v = get(o, keys);
        if (v == null) return null;
        // A whole Double is written without its fraction, so 42.0 reads as "42", the same as a
        // Long 42 gives; 4.5 stays "4.5".
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static Boolean bool(Object o, String... keys) {
        Object v = get(o, keys);
        if (v instanceof Boolean) return (Boolean) v;
        // A number counts by its int part: 2 is true, while 0 and 0.5 are false.
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        // Only "true" in any case and "1" are true; every other string is false, not null.
        if (v instanceof String) return "true".equalsIgnoreCase((String) v) || "1".equals(v);
        return null;
    }

    static Number num(Object o, String... keys) {
        Object v = get(o, keys);
        if (v instanceof Number) return (Number) v;
        if (v instanceof String) {
            // Numeric strings come back as Double, so "7" gives 7.0; text that does not parse
            // gives null.
            try { return Double.valueOf((String) v); } catch (NumberFormatException e) { return null; }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o, String... keys) {
        Object v = get(o, keys);
        // A value of any other type under the key gives null, the same as a missing key.
        return v instanceof List ? (List<Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    static Object get(Object o, String... keys) {
        if (!(o instanceof Map)) return null;
        Map<String, Object> m = (Map<String, Object>) o;
        // Keys are tried in the order given; a key holding JSON null counts as absent, so the next
        // spelling is tried.
        for (String k : keys) {
            Object v = m.get(k);
            if (v != null) return v;
        }
        return null;
    }

    // ---- writer ----

    @SuppressWarnings("unchecked")
    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String || v instanceof Character) {
            quote(sb, v.toString());
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            // JSON has no NaN or infinity, so such Doubles and Floats are written as null.
            if (Double.isNaN(d) || Double.isInfinite(d)) sb.append("null");
            else sb.append(v.toString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v.toString());
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                // Null entries are skipped inside objects only; a null in a list or array is
                // written as null.
                if (e.getValue() == null) continue;
                if (!first) sb.append(',');
                first = false;
                quote(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object e : (Collection<Object>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, e);
            }
            sb.append(']');
        } else if (v instanceof Object[]) {
            // Object arrays are written as lists, which is how values such as Outside's
            // formattedAddress come out as JSON arrays.
            List<Object> l = new ArrayList<>();
            for (Object e : (Object[]) v) l.add(e);
            write(sb, l);
        } else {
            // Any other type is written as the quoted text of its toString.
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---- reader ----

    private Object value() {
        ws();
        // Reached when a value is expected but the text has ended, as after the trailing comma in
        // "[1,".
        if (i >= s.length()) throw err("unexpected end");
        char c = s.charAt(i);
        switch (c) {
            case '{': return object();
            case '[': return array();
            // Single quotes are accepted as well as double ones; string() ends at the same quote
            // that opened it.
            case '"': case '\'': return string();
            // A literal is checked in full from its first letter, so "tru" throws instead of
            // reading as true.
            case 't': word("true"); return Boolean.TRUE;
            case 'f': word("false"); return Boolean.FALSE;
            case 'n': word("null"); return null;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) return number();
                throw err("unexpected '" + c + "'");
        }
    }

    private Map<String, Object> object() {
        Map<String, Object> m = new LinkedHashMap<>();
        i++;
        ws();
        // peek gives '\0' past the end, so an unclosed "{" goes into the loop and fails in
        // string() with "expected a string".
        if (peek() == '}') { i++; return m; }
        while (true) {
            ws();
            // Keys must be quoted; a bare word as in {a:1} throws here.
            String key = string();
            ws();
            if (peek() != ':') throw err("expected ':'");
            i++;
            m.put(key, value());
            ws();
            char c = peek();
            // The separator is consumed before it is checked, so err reports the position just
            // after an unexpected character.
            i++;
            if (c == '}') return m;
            if (c != ',') throw err("expected ',' or '}'");
        }
    }

    private List<Object> array() {
        List<Object> l = new ArrayList<>();
        i++;
        ws();
        if (peek() == ']') { i++; return l; }
        while (true) {
            // An empty slot as in "[1,,2]" throws, because value() finds ',' where a value must
            // start.
            l.add(value());
            ws();
            char c = peek();
            i++;
            if (c == ']') return l;
            if (c != ',') throw err("expected ',' or ']'");
        }
    }

    private String string() {
        char q = peek();
        if (q != '"' && q != '\'') throw err("expected a string");
        i++;
        StringBuilder sb = new StringBuilder();
        while (i < s.length()) {
            char c = s.charAt(i++);
            // Only the opening quote character ends the string, so a double quote may sit
            // unescaped inside a single-quoted one.
            if (c == q) return sb.toString();
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    // Any other escaped character stands for itself, which covers escaped quotes,
                    // backslash and slash.
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        throw err("unterminated string");
    }

    private Number number() {
        int start = i;
        // The scan takes digits and any of . e E + - without checking their order; any of those
        // after a leading minus marks the number as decimal. "12" gives Long 12, "-3" Long -3,
        // "1e3" Double 1000.0.
        if (peek() == '-') i++;
        boolean dec = false;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') { i++; continue; }
            if (c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-') { dec = true; i++; continue; }
            break;
        }
        String t = s.substring(start, i);
        try {
            return dec ? (Number) Double.valueOf(t) : (Number) Long.valueOf(t);
        } catch (NumberFormatException e) {
            // Misordered text such as "1-2" and integers beyond the long range, such as twenty
            // nines, end up here as IllegalArgumentException.
            throw err("bad number " + t);
        }
    }

    private void word(String w) {
        if (!s.startsWith(w, i)) throw err("expected " + w);
        i += w.length();
    }

    /**
     * '\0' stands for the end of the text, so callers compare without a bounds check.
     */
    private char peek() { return i < s.length() ? s.charAt(i) : '\0'; }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private IllegalArgumentException err(String what) {
        return new IllegalArgumentException("Bad JSON at " + i + ": " + what);
    }
}
