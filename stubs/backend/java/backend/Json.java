package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/** JSON building and reading helpers, and the date formats the app reads and writes. */
final class Json {
  private Json() {
  }

  /** An object from key/value pairs; values go through {@link #value(Object)}. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], value(kv[i + 1]));
    return o;
  }

  static JsonElement value(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement) return (JsonElement) v;
    if (v instanceof String) return new JsonPrimitive((String) v);
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Date) return new JsonPrimitive(format((Date) v));
    if (v instanceof Collection) {
      JsonArray a = new JsonArray();
      for (Object o : (Collection<?>) v) a.add(value(o));
      return a;
    }
    if (v instanceof Map) {
      JsonObject o = new JsonObject();
      for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), value(e.getValue()));
      return o;
    }
    throw new IllegalArgumentException("Not JSON: " + v.getClass());
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
  }

  static String str(JsonObject o, String key, String def) {
    String s = str(o, key);
    return s == null ? def : s;
  }

  static Boolean bool(JsonObject o, String key) {
    String s = str(o, key);
    // Unlike Gson's getAsBoolean, which takes only "true" (any case) as true, "1" also counts as
    // true here; any other present value gives false.
    return s == null ? null : Boolean.valueOf(s.equals("1") || s.equalsIgnoreCase("true"));
  }

  static int integer(JsonObject o, String key, int def) {
    String s = str(o, key);
    try {
      return s == null ? def : (int) Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return def;
    }
  }

  static JsonObject child(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }

  /** The object under the first present wrapper key, or the object itself. */
  static JsonObject unwrap(JsonObject o, String... wrappers) {
    for (String w : wrappers) {
      JsonObject c = child(o, w);
      if (c != null) return c;
    }
    return o;
  }

  /** String values of an array (or a single value); null when the key is absent. */
  static java.util.List<String> strings(JsonObject o, String... keys) {
    for (String key : keys) {
      JsonElement e = o == null ? null : o.get(key);
      if (e == null || e.isJsonNull()) continue;
      java.util.List<String> out = new java.util.ArrayList<>();
      if (e.isJsonArray()) {
        for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
      } else if (e.isJsonPrimitive()) {
        out.add(e.getAsString());
      }
      return out;
    }
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // Dates: written like the app writes them ("2024-05-02T09:30:00.000+0000"), read leniently.

  private static final String[] PATTERNS = {
      "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
      "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
      "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};

  static String format(Date d) {
    SimpleDateFormat f = new SimpleDateFormat(PATTERNS[0]);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(d);
  }

  static String day(Date d) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(d);
  }

  /** Parses ISO-8601 variants, or epoch seconds/milliseconds; null when it can't. */
  static Date parse(String s) {
    if (s == null || s.isBlank()) return null;
    s = s.trim();
    // An offset such as "+0200" that came through query decoding arrives as " 0200"; when a value
    // with a time part ends in a space and four digits (with or without a colon), its spaces are
    // turned back into "+".
    if (s.matches(".*T.* \\d{2}:?\\d{2}$")) s = s.replace(' ', '+');
    // Nine or more digits are read as epoch time: values above 100_000_000_000 are taken as
    // milliseconds and smaller ones as seconds, so 1700000000 becomes 1700000000000 ms.
    if (s.matches("-?\\d{9,}")) {
      long n = Long.parseLong(s);
      return new Date(n > 100_000_000_000L ? n : n * 1000);
    }
    for (String p : PATTERNS) {
      SimpleDateFormat f = new SimpleDateFormat(p);
      f.setTimeZone(TimeZone.getTimeZone("UTC"));
      f.setLenient(false);
      try {
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Date d = f.parse(s, pos);
        if (d != null && pos.getIndex() == s.length()) return d;
      } catch (RuntimeException ignored) {
      }
    }
    return null;
  }

  static Date parseOr(String s, Date def) {
    Date d = parse(s);
    return d == null ? def : d;
  }

  static Date parseStrict(String s, String what) {
    if (s == null) return null;
    Date d = parse(s);
    if (d == null) throw new Backend.HttpError(400, "Bad " + what + ": " + s);
    return d;
  }
}
