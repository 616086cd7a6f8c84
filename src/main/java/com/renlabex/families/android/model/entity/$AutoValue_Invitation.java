/*
 * Converts Invitation values to and from JSON objects through a nested Gson TypeAdapter. write
 * emits the keys id, type, user, guardian and family in that fixed order, writing JSON null for
 * any absent value. read walks the object's members, skips null values and unknown keys, and
 * passes each known value to an Invitation builder, then builds the result. Each delegate adapter
 * for String, User, GuardianInvitation and FamilyInvitation is fetched from the shared Gson on
 * first use and cached in a volatile field for later calls.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Invitation extends $$AutoValue_Invitation {

  /**
   * Passes all five values to the superclass unchanged; any null checks happen there or in the
   * builder, not here.
   */
  $AutoValue_Invitation(
      String id,
      String type,
      User user,
      GuardianInvitation guardian,
      FamilyInvitation family) {
    super(id, type, user, guardian, family);
  }

  /**
   * Holds the Gson instance only so nested adapters can be resolved lazily, the first time a field
   * of that type is actually written or read.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Invitation> {
    private final Gson gson;
    /**
     * Each cache stays null until first needed; volatile makes a value stored by one thread
     * visible to others, and a race between threads at worst calls gson.getAdapter again.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<User> user_adapter;
    private volatile TypeAdapter<GuardianInvitation> guardianinvitation_adapter;
    private volatile TypeAdapter<FamilyInvitation> familyinvitation_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Invitation object) throws IOException {
      // A null Invitation becomes a bare JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The name is always written before its value; whether a name followed by nullValue()
      // survives in the output depends on the writer's serializeNulls setting.
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use the
        // same adapter; every field below repeats this pattern.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("user");
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("guardian");
      if (object.guardian() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<GuardianInvitation> guardianinvitation_adapter = this.guardianinvitation_adapter;
        if (guardianinvitation_adapter == null) {
          this.guardianinvitation_adapter = guardianinvitation_adapter = gson.getAdapter(GuardianInvitation.class);
        }
        guardianinvitation_adapter.write(jsonWriter, object.guardian());
      }
      jsonWriter.name("family");
      if (object.family() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FamilyInvitation> familyinvitation_adapter = this.familyinvitation_adapter;
        if (familyinvitation_adapter == null) {
          this.familyinvitation_adapter = familyinvitation_adapter = gson.getAdapter(FamilyInvitation.class);
        }
        familyinvitation_adapter.write(jsonWriter, object.family());
      }
      jsonWriter.endObject();
    }

    @Override
    public Invitation read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and mapped to a null Invitation, so callers must handle
      // a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys that are missing or null in the JSON never reach the builder, so their values are
      // left to the builder, and build() decides whether an unset value is allowed.
      Invitation.Builder builder = Invitation.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed here so no setter is ever called with null; the loop
        // then moves to the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively; if a key appears twice, its setter is simply
        // called again with the later value.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setType(string_adapter.read(jsonReader));
            break;
          }
          case "user": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            builder.setUser(user_adapter.read(jsonReader));
            break;
          }
          case "guardian": {
            TypeAdapter<GuardianInvitation> guardianinvitation_adapter = this.guardianinvitation_adapter;
            if (guardianinvitation_adapter == null) {
              this.guardianinvitation_adapter = guardianinvitation_adapter = gson.getAdapter(GuardianInvitation.class);
            }
            builder.setGuardian(guardianinvitation_adapter.read(jsonReader));
            break;
          }
          case "family": {
            TypeAdapter<FamilyInvitation> familyinvitation_adapter = this.familyinvitation_adapter;
            if (familyinvitation_adapter == null) {
              this.familyinvitation_adapter = familyinvitation_adapter = gson.getAdapter(FamilyInvitation.class);
            }
            builder.setFamily(familyinvitation_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped, including nested objects or arrays, so extra fields in the
            // payload do not make parsing fail.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() runs only after endObject has consumed the closing brace, so a truncated object
      // throws from the reader before any Invitation exists.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Invitation" + ")";
    }
  }
}
