/*
 * Converts MediaPermissions values, which carry two nullable Booleans (share and save), to and
 * from a JSON object with keys "share" and "save". The abstract class forwards both values to
 * $$AutoValue_MediaPermissions. The nested adapter writes both keys in that order through one
 * cached Boolean adapter taken from Gson. When reading, it sets only the keys that are present and
 * not null, skips any others, and builds the result at the closing brace.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MediaPermissions extends $$AutoValue_MediaPermissions {
    $AutoValue_MediaPermissions(
            Boolean share,
            Boolean save) {
        // Passes share and save up to the $$AutoValue_MediaPermissions constructor unchanged;
        // either value may be null.
        super(share, save);
    }

    /**
     * Reusable for any number of values; the only state it shares across calls is the Boolean
     * adapter cache.
     */
    static final class GsonTypeAdapter extends TypeAdapter<MediaPermissions> {
        private final Gson gson;
        /**
         * One cache for both keys, filled from gson on the first non-null value written or the
         * first value read.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * For example, share true and save null are written as {"share":true,"save":null}. Whether
         * the null key stays in the output depends on the writer's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, MediaPermissions object) throws IOException {
            // A null permissions object becomes a bare JSON null, which a containing object such
            // as Media's permissions key can also produce itself.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("share");
            if (object.share() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local so the check and the write use one
                // reference. Concurrent first calls may each fetch from Gson, and the last store
                // wins.
                TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                if (boolean__adapter == null) {
                    boolean__adapter = this.gson.getAdapter(Boolean.class);
                    this.boolean__adapter = boolean__adapter;
                }
                boolean__adapter.write(jsonWriter, object.share());
            }
            jsonWriter.name("save");
            if (object.save() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                if (boolean__adapter == null) {
                    boolean__adapter = this.gson.getAdapter(Boolean.class);
                    this.boolean__adapter = boolean__adapter;
                }
                boolean__adapter.write(jsonWriter, object.save());
            }
            jsonWriter.endObject();
        }

        @Override
        public MediaPermissions read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null MediaPermissions and leaves the builder
            // uncreated.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            MediaPermissions.Builder builder = MediaPermissions.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value for either key is skipped, so the builder sees that key the same
                // way as if it were missing.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "share": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        // Delegates parsing to the Boolean adapter from Gson, and the result is
                        // passed to setShare.
                        builder.setShare(boolean__adapter.read(jsonReader));;
                        continue;
                    }
                    case "save": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        builder.setSave(boolean__adapter.read(jsonReader));;
                        continue;
                    }
                    // Any other key, such as a future permission flag, is skipped with its whole
                    // value so parsing continues.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Reached only after the closing brace is consumed; build() turns the collected
            // builder state into the value.
            return builder.build();
        }

        @Override
        public String toString() {
            return "TypeAdapter(MediaPermissions)";
        }
    }
}
