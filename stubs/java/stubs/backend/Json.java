/*
 * Part of the backend stand-in (see BackendServer): JSON, date and hash helpers in the forms the app
 * reads - Data as a string holding JSON, dates as "/Date(ms)/", hashes as SHA-256 hex.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** The RetornoWS Data text: JSON for objects and arrays, the plain text of a primitive. */
    static String dataString(Object data) {
        if (data instanceof JsonPrimitive) return ((JsonPrimitive) data).getAsString();
        if (data instanceof JsonElement) return GSON.toJson((JsonElement) data);
        return String.valueOf(data);
    }

    static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (optionally with "T" and milliseconds); -1 when absent or unreadable. */
    static long parseDate(String text) {
        if (text == null || text.isEmpty()) return -1;
        String t = text.replace('T', ' ').replace("Z", "");
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
                format.setLenient(false);
                return format.parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String name, String fallback) {
        String s = str(o, name);
        return s == null ? fallback : s;
    }

    static long num(JsonObject o, String name, long fallback) {
        String s = str(o, name);
        if (s == null || s.isEmpty()) return fallback;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String name) {
        String s = str(o, name);
        return s != null && s.equalsIgnoreCase("true");
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** {"Id": id, "Descricao": descricao}, the app's situação objects. */
    static JsonObject situacao(int id, String descricao) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Descricao", descricao);
        return o;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower case without accents and non-alphanumerics, for matching names. */
    static String plain(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
