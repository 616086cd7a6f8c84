/*
 * Converts Child values to and from JSON objects with snake_case keys through a nested Gson
 * TypeAdapter, while the enclosing abstract class only forwards sixteen property values to its
 * superclass. `write` names all sixteen keys in a fixed order, writes JSON null for absent values
 * and passes each present value to an adapter obtained from the injected Gson. `read` accepts the
 * keys in any order, passes each non-null value to the matching setter on a Child.Builder and
 * builds the result at the end. Adapters for each value type are looked up lazily and cached in
 * fields that both methods share.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds no state of its own; it contributes only the forwarding constructor and the nested adapter.
 */
abstract class $AutoValue_Child extends $$AutoValue_Child {

  /**
   * Passes the sixteen values to the superclass unchanged and in the same order. Several
   * neighbouring parameters share a type (nine Strings, three Booleans, three lists), so the order
   * must match that constructor exactly, because a swapped pair would still compile.
   */
  $AutoValue_Child(
      String id,
      String renlabexId,
      String imageUrl,
      Media profileMedium,
      String firstName,
      String lastName,
      String displayName,
      String birthday,
      String gender,
      Boolean isAdmin,
      Boolean renlabexChild,
      Boolean consented,
      List<String> familyIds,
      List<String> adminFamilyIds,
      List<String> centreIds,
      ChildPermissions permissions) {
    super(id, renlabexId, imageUrl, profileMedium, firstName, lastName, displayName, birthday, gender, isAdmin, renlabexChild, consented, familyIds, adminFamilyIds, centreIds, permissions);
  }

  /**
   * Each instance is bound to the Gson passed in, so nested Media, Boolean, list and
   * ChildPermissions values are encoded by whatever adapters that Gson supplies.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Child> {

    /**
     * There is one cached adapter per value type, shared by every property of that type:
     * stringAdapter serves nine properties, booleanAdapter three and listStringAdapter three.
     * Being volatile makes a reference stored by one thread visible to others; threads that arrive
     * before anything is cached may each call gson.getAdapter and store their own result.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Media> mediaAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;
    private volatile TypeAdapter<ChildPermissions> childPermissionsAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null Child becomes JSON null. Otherwise name is called for all sixteen keys even when
     * their values are absent. Whether null-valued keys actually appear in the output depends on
     * the JsonWriter's serializeNulls setting: with it on, a Child holding only id "7" yields
     * {"id":"7","renlabex_id":null,...,"permissions":null}.
     */
    @Override
    public void write(JsonWriter jsonWriter, Child object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is read once into a local so that the null check and the write use the same
        // reference even if another thread stores into the field in between. The chained
        // assignment fills both the local and the cache.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("renlabex_id");
      if (object.renlabexId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.renlabexId());
      }
      jsonWriter.name("image_url");
      if (object.imageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.imageUrl());
      }
      // The profile medium is written as whatever nested JSON the Gson's Media adapter produces,
      // not as a string.
      jsonWriter.name("profile_medium");
      if (object.profileMedium() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Media> mediaAdapter = this.mediaAdapter;
        if (mediaAdapter == null) {
          this.mediaAdapter = mediaAdapter = gson.getAdapter(Media.class);
        }
        mediaAdapter.write(jsonWriter, object.profileMedium());
      }
      jsonWriter.name("first_name");
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.firstName());
      }
      jsonWriter.name("last_name");
      if (object.lastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.lastName());
      }
      jsonWriter.name("display_name");
      if (object.displayName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.displayName());
      }
      jsonWriter.name("birthday");
      if (object.birthday() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.birthday());
      }
      jsonWriter.name("gender");
      if (object.gender() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.gender());
      }
      jsonWriter.name("is_admin");
      // The flags are Boolean objects rather than primitives, so an absent flag is written as null
      // instead of false.
      if (object.isAdmin() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.isAdmin());
      }
      jsonWriter.name("renlabex_child");
      if (object.renlabexChild() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.renlabexChild());
      }
      jsonWriter.name("consented");
      if (object.consented() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.consented());
      }
      jsonWriter.name("family_ids");
      if (object.familyIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          // getParameterized yields a wildcard TypeToken, so the adapter it returns needs this
          // unchecked cast to List<String>. The same cached adapter also serves admin_family_ids
          // and centre_ids.
          this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        listStringAdapter.write(jsonWriter, object.familyIds());
      }
      jsonWriter.name("admin_family_ids");
      if (object.adminFamilyIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        listStringAdapter.write(jsonWriter, object.adminFamilyIds());
      }
      jsonWriter.name("centre_ids");
      if (object.centreIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        listStringAdapter.write(jsonWriter, object.centreIds());
      }
      // Permissions are emitted as a nested object by whatever adapter the Gson holds for
      // ChildPermissions.
      jsonWriter.name("permissions");
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChildPermissions> childPermissionsAdapter = this.childPermissionsAdapter;
        if (childPermissionsAdapter == null) {
          this.childPermissionsAdapter = childPermissionsAdapter = gson.getAdapter(ChildPermissions.class);
        }
        childPermissionsAdapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.endObject();
    }

    /**
     * Accepts JSON null or an object; beginObject throws if the next token is anything else. The
     * keys are collected into a builder, so their order in the input does not matter.
     */
    @Override
    public Child read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null Child rather than an empty one, matching what write emits for
      // null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Child.Builder builder = Child.builder();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // A null value is consumed and the property's setter is not called, so an explicit null
        // and a missing key read the same way. For example, {"id":"7","gender":null} calls only
        // setId("7").
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively, so "firstName" falls through to default.
        // If a key repeats, its setter runs again with the later value.
        switch (nextName) {
          case "id":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(stringAdapter.read(jsonReader));
            break;
          case "renlabex_id":
            // Each case declares its own local because all cases share one switch scope; reusing
            // the name stringAdapter would not compile, hence the numeric suffixes. Every one of
            // these locals still reads and fills the same cached field.
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
            }
            builder.setRenlabexId(stringAdapter0.read(jsonReader));
            break;
          case "image_url":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            builder.setImageUrl(stringAdapter1.read(jsonReader));
            break;
          case "profile_medium":
            TypeAdapter<Media> mediaAdapter = this.mediaAdapter;
            if (mediaAdapter == null) {
              this.mediaAdapter = mediaAdapter = gson.getAdapter(Media.class);
            }
            builder.setProfileMedium(mediaAdapter.read(jsonReader));
            break;
          case "first_name":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
            }
            builder.setFirstName(stringAdapter2.read(jsonReader));
            break;
          case "last_name":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
            }
            builder.setLastName(stringAdapter3.read(jsonReader));
            break;
          case "display_name":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
            }
            builder.setDisplayName(stringAdapter4.read(jsonReader));
            break;
          case "birthday":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
            }
            builder.setBirthday(stringAdapter5.read(jsonReader));
            break;
          case "gender":
            TypeAdapter<String> stringAdapter6 = this.stringAdapter;
            if (stringAdapter6 == null) {
              this.stringAdapter = stringAdapter6 = gson.getAdapter(String.class);
            }
            builder.setGender(stringAdapter6.read(jsonReader));
            break;
          case "is_admin":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setIsAdmin(booleanAdapter.read(jsonReader));
            break;
          case "renlabex_child":
            TypeAdapter<Boolean> booleanAdapter0 = this.booleanAdapter;
            if (booleanAdapter0 == null) {
              this.booleanAdapter = booleanAdapter0 = gson.getAdapter(Boolean.class);
            }
            builder.setRenlabexChild(booleanAdapter0.read(jsonReader));
            break;
          case "consented":
            TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
            if (booleanAdapter1 == null) {
              this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
            }
            builder.setConsented(booleanAdapter1.read(jsonReader));
            break;
          case "family_ids":
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            builder.setFamilyIds(listStringAdapter.read(jsonReader));
            break;
          case "admin_family_ids":
            TypeAdapter<List<String>> listStringAdapter0 = this.listStringAdapter;
            if (listStringAdapter0 == null) {
              this.listStringAdapter = listStringAdapter0 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            builder.setAdminFamilyIds(listStringAdapter0.read(jsonReader));
            break;
          case "centre_ids":
            TypeAdapter<List<String>> listStringAdapter1 = this.listStringAdapter;
            if (listStringAdapter1 == null) {
              this.listStringAdapter = listStringAdapter1 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            builder.setCentreIds(listStringAdapter1.read(jsonReader));
            break;
          case "permissions":
            TypeAdapter<ChildPermissions> childPermissionsAdapter = this.childPermissionsAdapter;
            if (childPermissionsAdapter == null) {
              this.childPermissionsAdapter = childPermissionsAdapter = gson.getAdapter(ChildPermissions.class);
            }
            builder.setPermissions(childPermissionsAdapter.read(jsonReader));
            break;
          // Unknown keys are skipped together with their whole value, including nested objects or
          // arrays. For example, {"extra":[1,2],"id":"7"} still reaches setId("7").
          default:
            jsonReader.skipValue();
            break;
        }
      }
      // endObject is called only after hasNext reports no more keys. build() then turns whatever
      // setters ran into the Child, and which unset properties it accepts is decided by the
      // builder.
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Returns a fixed label, so a printed adapter shows which type it handles.
     */
    @Override
    public String toString() {
      return "TypeAdapter(Child)";
    }

  }

}
