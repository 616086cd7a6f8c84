/*
 * Maps a Media value to and from a JSON object of nineteen snake_case keys, such as userId to
 * "user_id" and createdAt to "created_at". The abstract class only forwards its constructor
 * arguments to $$AutoValue_Media. The nested GsonTypeAdapter writes every key in one fixed order,
 * using five lazily cached adapters from its Gson instance: String, Integer, Date, Boolean and
 * MediaPermissions. When reading, it feeds each recognised key into a Media.Builder, skips null
 * values and unknown keys, and builds the Media at the closing brace. Every field is a reference
 * type, so every field gets the same null check on write.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Holds no fields or logic of its own; it adds the Gson adapter type next to the value
 * constructor.
 */
abstract class $AutoValue_Media extends $$AutoValue_Media {
    /**
     * The nineteen arguments are forwarded to $$AutoValue_Media in this exact order. Callers must
     * keep that order, because many neighbouring parameters share the String type and a swap would
     * not be caught by the compiler.
     */
    $AutoValue_Media(
            String id,
            String userId,
            String type,
            String contentType,
            String fileName,
            String fileSize,
            String status,
            Integer originalWidth,
            Integer originalHeight,
            String originalUrl,
            String resizedUrl,
            String thumbUrl,
            String featureUrl,
            String featureGif,
            String featureColor,
            Date createdAt,
            String token,
            Boolean isResolved,
            MediaPermissions permissions) {
        super(id, userId, type, contentType, fileName, fileSize, status, originalWidth, originalHeight, originalUrl, resizedUrl, thumbUrl, featureUrl, featureGif, featureColor, createdAt, token, isResolved, permissions);
    }

    /**
     * One instance handles both directions for Media. It holds only the Gson reference and the
     * adapter caches, so it can be reused across many read and write calls.
     */
    static final class GsonTypeAdapter extends TypeAdapter<Media> {
        /**
         * Source of every delegate adapter. Any date format or custom adapters registered on this
         * Gson instance therefore apply to the nested values.
         */
        private final Gson gson;
        /**
         * Shared by all fourteen String properties, from id to token, so getAdapter(String.class)
         * is called at most once per thread race.
         */
        private volatile TypeAdapter<String> string_adapter;
        /**
         * Shared by original_width and original_height, which are boxed and may be null.
         */
        private volatile TypeAdapter<Integer> integer_adapter;
        /**
         * Used only for created_at. The text format of the date comes from whatever Date adapter
         * the Gson instance provides.
         */
        private volatile TypeAdapter<Date> date_adapter;
        private volatile TypeAdapter<Boolean> boolean__adapter;
        /**
         * Used only for the nested permissions object. Its JSON shape is whatever the Gson
         * instance's MediaPermissions adapter produces.
         */
        private volatile TypeAdapter<MediaPermissions> mediaPermissions_adapter;

        /**
         * Nothing is fetched here. Every delegate adapter is looked up on first use, so the
         * constructor costs nothing even if some types are never written.
         */
        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes one JSON object with all nineteen keys, always in the order shown, whether or not
         * a value is present. A null property becomes an explicit JSON null instead of being left
         * out. The writer's serializeNulls setting then decides whether that key is actually kept
         * in the output.
         */
        @Override
        public void write(JsonWriter jsonWriter, Media object) throws IOException {
            // A null Media is written as a bare JSON null and none of the keys are emitted.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // beginObject and the closing endObject must pair up. Each property below writes its
            // name before its value, because JsonWriter rejects a value inside an object when no
            // name is pending.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            if (object.id() == null) {
                jsonWriter.nullValue();
            } else {
                // Lazy cache step, repeated for every property: the volatile field is copied to a
                // local, filled from Gson if empty, then stored back. The local keeps the check
                // and the use on one reference. Concurrent first calls may each fetch an adapter,
                // and the last store wins.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.id());
            }
            // The Java accessor userId maps to the JSON key "user_id". The same
            // camelCase-to-snake_case rule gives the other multi-word keys below.
            jsonWriter.name("user_id");
            if (object.userId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.userId());
            }
            jsonWriter.name("type");
            if (object.type() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.type());
            }
            // contentType, fileName and fileSize are all plain strings. fileSize is written as a
            // JSON string, so a size of 2048 appears as "2048", not as a number.
            jsonWriter.name("content_type");
            if (object.contentType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.contentType());
            }
            jsonWriter.name("file_name");
            if (object.fileName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.fileName());
            }
            jsonWriter.name("file_size");
            if (object.fileSize() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.fileSize());
            }
            jsonWriter.name("status");
            if (object.status() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.status());
            }
            // The width and height are boxed Integers, so unlike primitive fields they can be
            // absent. Present values are written as JSON numbers, for example 1080 and 1920.
            jsonWriter.name("original_width");
            if (object.originalWidth() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    integer_adapter = this.gson.getAdapter(Integer.class);
                    this.integer_adapter = integer_adapter;
                }
                integer_adapter.write(jsonWriter, object.originalWidth());
            }
            jsonWriter.name("original_height");
            if (object.originalHeight() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    integer_adapter = this.gson.getAdapter(Integer.class);
                    this.integer_adapter = integer_adapter;
                }
                integer_adapter.write(jsonWriter, object.originalHeight());
            }
            // The four URL-like properties and featureGif and featureColor are passed through as
            // opaque strings, with no format checks.
            jsonWriter.name("original_url");
            if (object.originalUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.originalUrl());
            }
            jsonWriter.name("resized_url");
            if (object.resizedUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.resizedUrl());
            }
            jsonWriter.name("thumb_url");
            if (object.thumbUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.thumbUrl());
            }
            jsonWriter.name("feature_url");
            if (object.featureUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.featureUrl());
            }
            jsonWriter.name("feature_gif");
            if (object.featureGif() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.featureGif());
            }
            jsonWriter.name("feature_color");
            if (object.featureColor() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.featureColor());
            }
            // created_at is the only Date property. Its output format comes from the Gson
            // instance, so reading it back needs a Gson configured with the same date handling.
            jsonWriter.name("created_at");
            if (object.createdAt() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Date> date_adapter = this.date_adapter;
                if (date_adapter == null) {
                    date_adapter = this.gson.getAdapter(Date.class);
                    this.date_adapter = date_adapter;
                }
                date_adapter.write(jsonWriter, object.createdAt());
            }
            // token is written as an ordinary string, like the other text properties.
            jsonWriter.name("token");
            if (object.token() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.token());
            }
            // is_resolved is a nullable Boolean. When present it is written as true or false,
            // otherwise as null.
            jsonWriter.name("is_resolved");
            if (object.isResolved() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                if (boolean__adapter == null) {
                    boolean__adapter = this.gson.getAdapter(Boolean.class);
                    this.boolean__adapter = boolean__adapter;
                }
                boolean__adapter.write(jsonWriter, object.isResolved());
            }
            // The nested permissions value is written by the MediaPermissions adapter taken from
            // Gson, which produces the inner object or null.
            jsonWriter.name("permissions");
            if (object.permissions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<MediaPermissions> mediaPermissions_adapter = this.mediaPermissions_adapter;
                if (mediaPermissions_adapter == null) {
                    mediaPermissions_adapter = this.gson.getAdapter(MediaPermissions.class);
                    this.mediaPermissions_adapter = mediaPermissions_adapter;
                }
                mediaPermissions_adapter.write(jsonWriter, object.permissions());
            }
            // Closes the object opened at the start. If any delegate write threw earlier, this
            // line is never reached and the writer is left mid-object.
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object into a Media through its builder. Keys may arrive in any order,
         * repeated keys call the setter again, and a property whose key is missing or null is
         * never passed to the builder.
         */
        @Override
        public Media read(JsonReader jsonReader) throws IOException {
            // A top-level null is consumed and returned as a null Media, the mirror of the null
            // branch in write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Anything other than an object, such as an array or a string, makes beginObject throw
            // before a builder is created.
            jsonReader.beginObject();
            // A fresh builder for each call, so one read never sees values from another.
            Media.Builder builder = Media.builder();
            while (jsonReader.hasNext()) {
                // Each loop pass consumes exactly one name and then its value. That keeps the
                // reader aligned for the next hasNext check.
                String _name = jsonReader.nextName();
                // An explicit null is consumed here and the key is ignored, so {"token":null} and
                // an object without "token" give the same builder state.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and are case-sensitive, so only the snake_case
                // spellings used in write are recognised; "userId" would fall to the default
                // branch.
                switch (_name) {
                    case "id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        // Each case reads the value with the cached delegate adapter and then
                        // continues, so control never reaches the default branch for a known key.
                        builder.setId(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "user_id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setUserId(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "type": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setType(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "content_type": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setContentType(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "file_name": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setFileName(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "file_size": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setFileSize(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "status": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setStatus(string_adapter.read(jsonReader));;
                        continue;
                    }
                    // The Integer adapter reads the JSON value for original_width, for example
                    // 1080, into the builder as a boxed Integer.
                    case "original_width": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            integer_adapter = this.gson.getAdapter(Integer.class);
                            this.integer_adapter = integer_adapter;
                        }
                        builder.setOriginalWidth(integer_adapter.read(jsonReader));;
                        continue;
                    }
                    case "original_height": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            integer_adapter = this.gson.getAdapter(Integer.class);
                            this.integer_adapter = integer_adapter;
                        }
                        builder.setOriginalHeight(integer_adapter.read(jsonReader));;
                        continue;
                    }
                    case "original_url": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setOriginalUrl(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "resized_url": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setResizedUrl(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "thumb_url": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setThumbUrl(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "feature_url": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setFeatureUrl(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "feature_gif": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setFeatureGif(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "feature_color": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setFeatureColor(string_adapter.read(jsonReader));;
                        continue;
                    }
                    // The date is parsed by the Gson Date adapter, so parsing failures surface as
                    // exceptions from that adapter and abort the whole read.
                    case "created_at": {
                        TypeAdapter<Date> date_adapter = this.date_adapter;
                        if (date_adapter == null) {
                            date_adapter = this.gson.getAdapter(Date.class);
                            this.date_adapter = date_adapter;
                        }
                        builder.setCreatedAt(date_adapter.read(jsonReader));;
                        continue;
                    }
                    case "token": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setToken(string_adapter.read(jsonReader));;
                        continue;
                    }
                    // The Boolean adapter converts the JSON value for is_resolved and the result
                    // goes to setIsResolved.
                    case "is_resolved": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        builder.setIsResolved(boolean__adapter.read(jsonReader));;
                        continue;
                    }
                    // The nested object is handed whole to the MediaPermissions adapter, which
                    // consumes it fully before the loop moves to the next key.
                    case "permissions": {
                        TypeAdapter<MediaPermissions> mediaPermissions_adapter = this.mediaPermissions_adapter;
                        if (mediaPermissions_adapter == null) {
                            mediaPermissions_adapter = this.gson.getAdapter(MediaPermissions.class);
                            this.mediaPermissions_adapter = mediaPermissions_adapter;
                        }
                        builder.setPermissions(mediaPermissions_adapter.read(jsonReader));;
                        continue;
                    }
                    // An unknown key such as "caption" has its value skipped in full, including
                    // nested arrays or objects. This lets newer server fields arrive without
                    // breaking parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace; the loop ends only when hasNext is false inside this
            // object.
            jsonReader.endObject();
            // Any requirement on missing properties is enforced inside build(), after all keys
            // have been read.
            return builder.build();
        }

        /**
         * A fixed label naming the target type, with no field values.
         */
        @Override
        public String toString() {
            return "TypeAdapter(Media)";
        }
    }
}
