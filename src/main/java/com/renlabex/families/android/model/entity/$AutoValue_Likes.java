/*
 * Converts Likes values to and from a JSON object with the keys "title", "count" and "value". The
 * abstract class only forwards its three constructor values to $$AutoValue_Likes. The nested
 * GsonTypeAdapter writes the fields in a fixed order through adapters it gets from the Gson
 * instance it was built with. When reading, it fills a Likes.Builder key by key, skips null and
 * unknown entries, and calls build() once the closing brace is reached. For example, ("Hi", 3,
 * true) is written as {"title":"Hi","count":3,"value":true}.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Likes extends $$AutoValue_Likes {
    /**
     * Passes the three values straight to the $$AutoValue_Likes constructor, unchanged and in the
     * same order.
     */
    $AutoValue_Likes(
            String title,
            int count,
            boolean value) {
        super(title, count, value);
    }

    /**
     * The adapter keeps no per-call state, so one instance can serve many write and read calls;
     * its only mutable state is the adapter cache below.
     */
    static final class GsonTypeAdapter extends TypeAdapter<Likes> {
        private final Gson gson;
        /**
         * Each cache starts null and is filled on first use from gson.getAdapter; it is volatile
         * so a value stored by one thread is seen by others.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<Integer> int__adapter;
        private volatile TypeAdapter<Boolean> boolean__adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Likes object) throws IOException {
            // A null Likes becomes a bare JSON null, not an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("title");
            // Only title can be null here, because count and value come from primitive accessors.
            // A null title is written as JSON null; whether that key then appears depends on the
            // writer's serializeNulls setting.
            if (object.title() == null) {
                jsonWriter.nullValue();
            } else {
                // The field is read once into a local, so the null check and the write use the
                // same reference. Two threads that both see null each call getAdapter, and the
                // last store stays.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.title());
            }
            jsonWriter.name("count");
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
                int__adapter = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter;
            }
            int__adapter.write(jsonWriter, object.count());
            jsonWriter.name("value");
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.value());
            jsonWriter.endObject();
        }

        @Override
        public Likes read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and turned into a null Likes without creating a
            // builder.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Likes.Builder builder = Likes.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key with a null value is consumed and skipped, so an explicit null and a
                // missing key both leave that builder property unset.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key calls its setter again, so {"count":1,"count":4} passes 1 and
                // then 4 to setCount.
                switch (_name) {
                    case "title": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        builder.setTitle(string_adapter.read(jsonReader));;
                        continue;
                    }
                    case "count": {
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter == null) {
                            int__adapter = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter;
                        }
                        builder.setCount(int__adapter.read(jsonReader));;
                        continue;
                    }
                    case "value": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        builder.setValue(boolean__adapter.read(jsonReader));;
                        continue;
                    }
                    // Unknown keys have their whole value skipped, nested arrays and objects
                    // included, so extra server fields do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Any checks on missing properties happen inside build(), after the whole object has
            // been read.
            return builder.build();
        }

        /**
         * The label names the target type only, not any field values.
         */
        @Override
        public String toString() {
            return "TypeAdapter(Likes)";
        }
    }
}
