/*
 * Holds one shared Gson instance and thin wrappers for converting objects to and from JSON. The
 * instance maps camelCase fields to snake_case names and pretty-prints its output. Nested adapters
 * write dates as formatted strings, byte arrays as Base64 text and regex patterns as their source
 * string, and a factory from AutoValueAdapterFactory is also registered.
 */
package com.renlabex.families.android.utility;

import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.renlabex.families.android.model.entity.AutoValueAdapterFactory;

import java.io.Reader;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public final class JsonUtils {
  private static final Gson GSON;

  static {
    // With LOWER_CASE_WITH_UNDERSCORES a field named firstName is read and written as
    // "first_name"; pretty printing makes toJson output span several lines.
    GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date.class, new DateAdapter())
        .registerTypeAdapter(byte[].class, new Base64Adapter())
        .registerTypeAdapter(Pattern.class, new PatternAdapter())
        .registerTypeAdapterFactory(AutoValueAdapterFactory.create())
        .setPrettyPrinting()
        .create();
  }

  public static String toJson(Object object) {
    return GSON.toJson(object);
  }

  public static <T> T fromJson(String json, Class<T> clazz) {
    return GSON.fromJson(json, clazz);
  }

  public static <T> T fromJson(String json, Type type) {
    return GSON.fromJson(json, type);
  }

  public static <T> T fromJson(Reader json, Class<T> clazz) {
    return GSON.fromJson(json, clazz);
  }

  /**
   * Exposes the configured instance to callers that need Gson calls not wrapped here, so they get
   * the same naming and adapters.
   */
  public static Gson gson() {
    return GSON;
  }

  static final class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own array of formatters
     * instead of sharing one set.
     */
    private static final ThreadLocal<DateFormat[]> DATE_FORMATS = new ThreadLocal<DateFormat[]>() {
      @Override protected DateFormat[] initialValue() {
        return new DateFormat[] {
            // Tried in order when parsing; the first one is also used for serialization.
            DateUtils.utcFormatWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            DateUtils.utcFormatWithPattern("yyyy-MM-dd'T'HH:mm:ssZ"),
            DateUtils.utcFormatWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            DateUtils.utcFormatWithPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            new SimpleDateFormat("yyyy-MM-dd") };
      }
    };

    static DateFormat[] dateFormats() {
      return DATE_FORMATS.get();
    }

    private DateAdapter() {
    }

    @Override public synchronized Date deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      String jsonString = json.getAsString();

      // Formats are tried in array order and the first successful parse wins;
      // DateFormat.parse(String) need not consume the whole string, so ordering from most to least
      // specific matters.
      for (DateFormat format : dateFormats()) {
        try {
          return format.parse(jsonString);
        } catch (ParseException ignored) {
        }
      }

      // Fall back to a Unix timestamp in seconds
      try {
        // Reached only when no format parses the text; a value of 60 becomes new Date(60000), one
        // minute after the epoch. Non-numeric text makes getAsLong throw, and that is rethrown as
        // a JsonParseException.
        long seconds = json.getAsLong();
        return new Date(1000 * seconds);
      } catch (Exception e) {
        throw new JsonParseException(e);
      }
    }

    @Override public synchronized JsonElement serialize(Date src, Type typeOfSrc,
        JsonSerializationContext context) {
      // Output always uses the first pattern, with milliseconds and a numeric zone offset.
      return new JsonPrimitive(dateFormats()[0].format(src));
    }
  }

  private static class Base64Adapter
      implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
    @Override public byte[] deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      return Base64.decode(json.getAsString(), Base64.DEFAULT);
    }

    @Override public JsonElement serialize(byte[] bytes, Type typeOfT,
        JsonSerializationContext context) {
      // Base64.DEFAULT wraps long output onto several lines, so the JSON string can contain
      // newline characters.
      return new JsonPrimitive(Base64.encodeToString(bytes, Base64.DEFAULT));
    }
  }

  private static final class PatternAdapter
      implements JsonSerializer<Pattern>, JsonDeserializer<Pattern> {
    @Override public Pattern deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      // Only the pattern text is stored, and it is compiled here without flags; invalid text
      // throws PatternSyntaxException.
      return Pattern.compile(json.getAsString());
    }

    @Override public JsonElement serialize(Pattern src, Type typeOfSrc,
        JsonSerializationContext context) {
      return new JsonPrimitive(src.pattern());
    }
  }
}
