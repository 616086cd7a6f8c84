/*
 * Converts User values to and from JSON objects through Gson's streaming API, mapping each of the
 * seventeen properties to a fixed snake_case key. The outer abstract class only forwards its
 * constructor arguments to its superclass, and the nested adapter does all the conversion. Writing
 * emits the keys in a fixed order and hands each non-null value to a delegate adapter. Each
 * delegate is fetched from the shared Gson instance on first use and cached in a field. Reading
 * accepts keys in any order, feeds each value into a User.Builder and finishes with build(). Reads
 * and writes share the same delegate caches, so whichever call comes first fills them.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.renlabex.families.android.model.IntercomHmacs;

import java.io.IOException;
import java.util.List;

/**
 * Declares no fields of its own; all seventeen values go straight to the superclass constructor.
 */
abstract class $AutoValue_User extends $$AutoValue_User {

  $AutoValue_User(
      String accountState,
      String displayName,
      String email,
      Media profileMedium,
      String firstName,
      String id,
      String imageUrl,
      String lastName,
      String renlabexId,
      List<Child> children,
      List<User> family,
      List<Invitation> pendingInvitations,
      UserPermissions permissions,
      UserPurchases purchases,
      List<UserAnnouncement> announcements,
      IntercomHmacs intercom,
      Boolean mutuallyExclusiveRecipient) {
    // Argument order must match the superclass parameter list exactly; eight of these are Strings,
    // so swapping two of them would still compile but would silently mix up properties.
    super(accountState, displayName, email, profileMedium, firstName, id, imageUrl, lastName, renlabexId, children, family, pendingInvitations, permissions, purchases, announcements, intercom, mutuallyExclusiveRecipient);
  }

  /**
   * Holds no per-user state, only the Gson instance and lazily cached delegates, so one instance
   * can serve any number of reads and writes.
   */
  static final class GsonTypeAdapter extends TypeAdapter<User> {
    /**
     * Source of every delegate adapter, including those for nested types, so nested values follow
     * whatever adapters this Gson instance has registered.
     */
    private final Gson gson;
    /**
     * Shared by all eight String properties, so the first String written or read fills it for the
     * rest; volatile makes a stored delegate visible to other threads, and if two threads find it
     * empty at once both ask Gson and the later store wins.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Media> media_adapter;
    private volatile TypeAdapter<List<Child>> list_child_adapter;
    /**
     * Holds the adapter for the family list, whose elements are themselves Users; it is looked up
     * lazily rather than in the constructor, so nested users are resolved only once a family list
     * is actually written or read.
     */
    private volatile TypeAdapter<List<User>> list_user_adapter;
    private volatile TypeAdapter<List<Invitation>> list_invitation_adapter;
    private volatile TypeAdapter<UserPermissions> userpermissions_adapter;
    private volatile TypeAdapter<UserPurchases> userpurchases_adapter;
    private volatile TypeAdapter<List<UserAnnouncement>> list_userannouncement_adapter;
    private volatile TypeAdapter<IntercomHmacs> intercomhmacs_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, User object) throws IOException {
      // A null user becomes a JSON null rather than an empty object, matching the null check at
      // the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key name here must equal the matching case label in read; renaming it on only one
      // side breaks round trips.
      jsonWriter.name("account_state");
      // A null property writes an explicit null; whether the name and null actually appear in the
      // output depends on the JsonWriter's serializeNulls setting.
      if (object.accountState() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local so it is read only once; if it is empty, the
        // delegate is fetched and stored in both the field and the local. Every property below
        // follows this same pattern.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.accountState());
      }
      jsonWriter.name("display_name");
      if (object.displayName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.displayName());
      }
      jsonWriter.name("email");
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.email());
      }
      jsonWriter.name("profile_medium");
      if (object.profileMedium() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Media> media_adapter = this.media_adapter;
        if (media_adapter == null) {
          this.media_adapter = media_adapter = gson.getAdapter(Media.class);
        }
        media_adapter.write(jsonWriter, object.profileMedium());
      }
      jsonWriter.name("first_name");
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.firstName());
      }
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("image_url");
      if (object.imageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.imageUrl());
      }
      jsonWriter.name("last_name");
      if (object.lastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.lastName());
      }
      jsonWriter.name("renlabex_id");
      if (object.renlabexId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.renlabexId());
      }
      jsonWriter.name("children");
      if (object.children() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
        if (list_child_adapter == null) {
          // getParameterized returns a wildcard TypeToken, so the result needs the unchecked cast
          // that the method annotation suppresses; the List-of-Child token lets Gson choose an
          // adapter that knows the element type.
          this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
        }
        list_child_adapter.write(jsonWriter, object.children());
      }
      jsonWriter.name("family");
      if (object.family() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<User>> list_user_adapter = this.list_user_adapter;
        if (list_user_adapter == null) {
          // Each family member is written by whatever adapter Gson holds for User, which may be
          // this one, so the write recurses once per level of nesting.
          this.list_user_adapter = list_user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
        }
        list_user_adapter.write(jsonWriter, object.family());
      }
      jsonWriter.name("pending_invitations");
      if (object.pendingInvitations() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Invitation>> list_invitation_adapter = this.list_invitation_adapter;
        if (list_invitation_adapter == null) {
          this.list_invitation_adapter = list_invitation_adapter = (TypeAdapter<List<Invitation>>) gson.getAdapter(TypeToken.getParameterized(List.class, Invitation.class));
        }
        list_invitation_adapter.write(jsonWriter, object.pendingInvitations());
      }
      jsonWriter.name("permissions");
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<UserPermissions> userpermissions_adapter = this.userpermissions_adapter;
        if (userpermissions_adapter == null) {
          this.userpermissions_adapter = userpermissions_adapter = gson.getAdapter(UserPermissions.class);
        }
        userpermissions_adapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.name("purchases");
      if (object.purchases() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<UserPurchases> userpurchases_adapter = this.userpurchases_adapter;
        if (userpurchases_adapter == null) {
          this.userpurchases_adapter = userpurchases_adapter = gson.getAdapter(UserPurchases.class);
        }
        userpurchases_adapter.write(jsonWriter, object.purchases());
      }
      jsonWriter.name("announcements");
      if (object.announcements() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UserAnnouncement>> list_userannouncement_adapter = this.list_userannouncement_adapter;
        if (list_userannouncement_adapter == null) {
          this.list_userannouncement_adapter = list_userannouncement_adapter = (TypeAdapter<List<UserAnnouncement>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserAnnouncement.class));
        }
        list_userannouncement_adapter.write(jsonWriter, object.announcements());
      }
      jsonWriter.name("intercom");
      if (object.intercom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<IntercomHmacs> intercomhmacs_adapter = this.intercomhmacs_adapter;
        if (intercomhmacs_adapter == null) {
          this.intercomhmacs_adapter = intercomhmacs_adapter = gson.getAdapter(IntercomHmacs.class);
        }
        intercomhmacs_adapter.write(jsonWriter, object.intercom());
      }
      // The key is plural while the accessor is singular; read uses the same plural key, so values
      // written here are read back into the same property.
      jsonWriter.name("mutually_exclusive_recipients");
      if (object.mutuallyExclusiveRecipient() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.mutuallyExclusiveRecipient());
      }
      // Every one of the seventeen names is written on each call, in this order, whether or not
      // its value is null.
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public User read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed, not just peeked, so the stream is left positioned after it,
      // and the caller gets null instead of a User.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The builder starts empty, and a property missing from the JSON is never set; build() alone
      // decides what an unset property becomes.
      User.Builder builder = User.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so {"email": null} leaves email
        // unset, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key calls its setter again, so the last value wins: {"id":"a","id":"b"}
        // yields id "b".
        switch (_name) {
          case "account_state": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setAccountState(string_adapter.read(jsonReader));
            break;
          }
          case "display_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setDisplayName(string_adapter.read(jsonReader));
            break;
          }
          case "email": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setEmail(string_adapter.read(jsonReader));
            break;
          }
          case "profile_medium": {
            TypeAdapter<Media> media_adapter = this.media_adapter;
            if (media_adapter == null) {
              this.media_adapter = media_adapter = gson.getAdapter(Media.class);
            }
            builder.setProfileMedium(media_adapter.read(jsonReader));
            break;
          }
          case "first_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setFirstName(string_adapter.read(jsonReader));
            break;
          }
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "image_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setImageUrl(string_adapter.read(jsonReader));
            break;
          }
          case "last_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setLastName(string_adapter.read(jsonReader));
            break;
          }
          case "renlabex_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setRenlabexId(string_adapter.read(jsonReader));
            break;
          }
          case "children": {
            TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
            if (list_child_adapter == null) {
              this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
            }
            // Whatever list the delegate returns goes to the builder unchanged; an empty JSON
            // array becomes an empty list, which is kept distinct from an unset property.
            builder.setChildren(list_child_adapter.read(jsonReader));
            break;
          }
          case "family": {
            TypeAdapter<List<User>> list_user_adapter = this.list_user_adapter;
            if (list_user_adapter == null) {
              this.list_user_adapter = list_user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
            }
            // Nested users in the family array are read through Gson's User adapter, so each level
            // of nesting makes its own pass through a read like this one.
            builder.setFamily(list_user_adapter.read(jsonReader));
            break;
          }
          case "pending_invitations": {
            TypeAdapter<List<Invitation>> list_invitation_adapter = this.list_invitation_adapter;
            if (list_invitation_adapter == null) {
              this.list_invitation_adapter = list_invitation_adapter = (TypeAdapter<List<Invitation>>) gson.getAdapter(TypeToken.getParameterized(List.class, Invitation.class));
            }
            builder.setPendingInvitations(list_invitation_adapter.read(jsonReader));
            break;
          }
          case "permissions": {
            TypeAdapter<UserPermissions> userpermissions_adapter = this.userpermissions_adapter;
            if (userpermissions_adapter == null) {
              this.userpermissions_adapter = userpermissions_adapter = gson.getAdapter(UserPermissions.class);
            }
            builder.setPermissions(userpermissions_adapter.read(jsonReader));
            break;
          }
          case "purchases": {
            TypeAdapter<UserPurchases> userpurchases_adapter = this.userpurchases_adapter;
            if (userpurchases_adapter == null) {
              this.userpurchases_adapter = userpurchases_adapter = gson.getAdapter(UserPurchases.class);
            }
            builder.setPurchases(userpurchases_adapter.read(jsonReader));
            break;
          }
          case "announcements": {
            TypeAdapter<List<UserAnnouncement>> list_userannouncement_adapter = this.list_userannouncement_adapter;
            if (list_userannouncement_adapter == null) {
              this.list_userannouncement_adapter = list_userannouncement_adapter = (TypeAdapter<List<UserAnnouncement>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserAnnouncement.class));
            }
            builder.setAnnouncements(list_userannouncement_adapter.read(jsonReader));
            break;
          }
          case "intercom": {
            TypeAdapter<IntercomHmacs> intercomhmacs_adapter = this.intercomhmacs_adapter;
            if (intercomhmacs_adapter == null) {
              this.intercomhmacs_adapter = intercomhmacs_adapter = gson.getAdapter(IntercomHmacs.class);
            }
            builder.setIntercom(intercomhmacs_adapter.read(jsonReader));
            break;
          }
          case "mutually_exclusive_recipients": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // A JSON boolean under the plural key fills the singular-named property; an absent or
            // null value leaves it unset, not false.
            builder.setMutuallyExclusiveRecipient(boolean_adapter.read(jsonReader));
            break;
          }
          // skipValue consumes the whole value, nested arrays and objects included, so
          // {"x":{"y":[1,2]},"id":"a"} still reaches id. The missing break does no harm because
          // this is the last label.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject succeeds only when every member has been consumed; each branch reads or skips
      // exactly one value, which keeps this true.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      // Fixed label naming the handled type; it has no effect on how JSON is read or written.
      return "TypeAdapter(" + "User" + ")";
    }
  }
}
