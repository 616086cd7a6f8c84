/*
 * Moves Moment values to and from JSON through Gson: the abstract class forwards its 24 property
 * values to its superclass, and the nested GsonTypeAdapter writes each property under a snake_case
 * key and reads those keys back into a Moment.Builder. The adapter holds one Gson instance plus
 * thirteen volatile adapter slots that write and read fill on first need and then share. Writing
 * emits the 24 keys in a fixed order. Reading accepts them in any order, ignores nulls and unknown
 * keys, and ends with builder.build().
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Declares no fields of its own; every property is held by the superclass, and this layer adds
 * only the forwarding constructor and the nested JSON adapter.
 */
abstract class $AutoValue_Moment extends $$AutoValue_Moment {

    $AutoValue_Moment(
            String id,
            User user,
            List<Child> children,
            List<User> recipients,
            List<Media> media,
            List<Media> documents,
            List<Reaction> reactions,
            List<LearningTag> learningTags,
            Integer reactionsCount,
            Integer mediaCount,
            Boolean sharedInclusive,
            Boolean sharedWithRenlabex,
            Boolean isEducation,
            MomentPermissions permissions,
            Likes likes,
            PromptedResponses promptedResponses,
            String title,
            String content,
            String detailHtml,
            String permissionLabel,
            String type,
            Date date,
            Date createdAt,
            Date updatedAt) {
        // Forwards all 24 values unchanged, in the same order the superclass constructor takes
        // them. Several neighbours share a type, so swapping two of them would still compile and
        // silently mix up properties. Title, content, detailHtml, permissionLabel and type are all
        // String; date, createdAt and updatedAt are all Date; media and documents are both
        // List<Media>.
        super(id, user, children, recipients, media, documents, reactions, learningTags, reactionsCount, mediaCount, sharedInclusive, sharedWithRenlabex, isEducation, permissions, likes, promptedResponses, title, content, detailHtml, permissionLabel, type, date, createdAt, updatedAt);
    }

    /**
     * The key strings in write and the matching case labels in read are the only mapping between
     * JSON and Moment properties, so a key renamed in one place must be renamed in the other or
     * round trips lose that property.
     */
    static final class GsonTypeAdapter extends TypeAdapter<Moment> {

        /**
         * Every adapter lookup goes through this Gson, so nested values get whatever type adapters
         * and date settings it was configured with.
         */
        private final Gson gson;
        /**
         * Lazily filled cache slots, one per distinct property type, shared by write and read and
         * by every property of that type; this one serves id, title, content, detail_html,
         * permission_label and type. volatile makes a filled slot visible to other threads. The
         * fill takes no lock, so two threads may both call gson.getAdapter, and the last store
         * wins.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Serves only the user property; recipients holds User values too but goes through
         * listUserAdapter, so the two slots fill independently.
         */
        private volatile TypeAdapter<User> userAdapter;
        private volatile TypeAdapter<List<Child>> listChildAdapter;
        private volatile TypeAdapter<List<User>> listUserAdapter;
        /**
         * Shared by media and documents, which are both List<Media>, so whichever of the two is
         * handled first fills it.
         */
        private volatile TypeAdapter<List<Media>> listMediaAdapter;
        private volatile TypeAdapter<List<Reaction>> listReactionAdapter;
        private volatile TypeAdapter<List<LearningTag>> listLearningTagAdapter;
        /**
         * Serves both reactions_count and media_count.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Serves all three Boolean flags.
         */
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<MomentPermissions> momentPermissionsAdapter;
        private volatile TypeAdapter<Likes> likesAdapter;
        private volatile TypeAdapter<PromptedResponses> promptedResponsesAdapter;
        /**
         * Serves date, created_at and updated_at, so all three use the same Date adapter from the
         * Gson configuration.
         */
        private volatile TypeAdapter<Date> dateAdapter;

        /**
         * Stores only the Gson reference and looks up no adapter, so a property type's adapter is
         * not requested until a non-null value of that type is first written or read.
         */
        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes one JSON object with all 24 keys in a fixed order, from id to updated_at, handing
         * each non-null value to the cached adapter for its type. A null property is written as an
         * explicit null after its name. Whether that key then appears in the output depends on the
         * writer's serializeNulls setting, since Gson's JsonWriter drops a name followed by null
         * when that setting is off.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, Moment object) throws IOException {
            // A null Moment becomes a JSON null rather than an empty object, and read turns that
            // null back into a null Moment.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Must come before the first name and be balanced by endObject at the end. An
            // exception from a nested adapter leaves the object open in the writer.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Every property below follows this pattern: name first, then either nullValue or the
            // typed adapter. The accessor is called twice, once for the null test and once for the
            // value.
            if (object.id() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local. If the slot is still unset, the
                // adapter is fetched from Gson and stored in both the field and the local by the
                // chained assignment. For example, the first non-null id fills stringAdapter, and
                // later String properties find it already set.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.id());
            }
            jsonWriter.name("user");
            if (object.user() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<User> userAdapter = this.userAdapter;
                if (userAdapter == null) {
                    userAdapter = this.userAdapter = gson.getAdapter(User.class);
                }
                userAdapter.write(jsonWriter, object.user());
            }
            jsonWriter.name("children");
            if (object.children() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Child>> listChildAdapter = this.listChildAdapter;
                if (listChildAdapter == null) {
                    // List.class alone carries no element type, so a parameterized TypeToken is
                    // built for List<Child>. getAdapter then returns a wildcard-typed adapter,
                    // hence the unchecked cast that the annotation on write silences.
                    listChildAdapter = this.listChildAdapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
                }
                listChildAdapter.write(jsonWriter, object.children());
            }
            jsonWriter.name("recipients");
            if (object.recipients() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<User>> listUserAdapter = this.listUserAdapter;
                if (listUserAdapter == null) {
                    listUserAdapter = this.listUserAdapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
                }
                listUserAdapter.write(jsonWriter, object.recipients());
            }
            jsonWriter.name("media");
            if (object.media() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Media>> listMediaAdapter = this.listMediaAdapter;
                if (listMediaAdapter == null) {
                    listMediaAdapter = this.listMediaAdapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
                }
                listMediaAdapter.write(jsonWriter, object.media());
            }
            jsonWriter.name("documents");
            if (object.documents() == null) {
                jsonWriter.nullValue();
            } else {
                // Same slot as media above: when media is null and documents is not, this is where
                // the slot gets filled.
                TypeAdapter<List<Media>> listMediaAdapter = this.listMediaAdapter;
                if (listMediaAdapter == null) {
                    listMediaAdapter = this.listMediaAdapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
                }
                listMediaAdapter.write(jsonWriter, object.documents());
            }
            jsonWriter.name("reactions");
            if (object.reactions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Reaction>> listReactionAdapter = this.listReactionAdapter;
                if (listReactionAdapter == null) {
                    listReactionAdapter = this.listReactionAdapter = (TypeAdapter<List<Reaction>>) gson.getAdapter(TypeToken.getParameterized(List.class, Reaction.class));
                }
                listReactionAdapter.write(jsonWriter, object.reactions());
            }
            // Java property learningTags maps to the key learning_tags; every multiword property
            // below follows the same camelCase-to-snake_case rule.
            jsonWriter.name("learning_tags");
            if (object.learningTags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<LearningTag>> listLearningTagAdapter = this.listLearningTagAdapter;
                if (listLearningTagAdapter == null) {
                    listLearningTagAdapter = this.listLearningTagAdapter = (TypeAdapter<List<LearningTag>>) gson.getAdapter(TypeToken.getParameterized(List.class, LearningTag.class));
                }
                listLearningTagAdapter.write(jsonWriter, object.learningTags());
            }
            // The counts are boxed Integer values, so null is possible and is written as JSON null
            // rather than 0.
            jsonWriter.name("reactions_count");
            if (object.reactionsCount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                }
                integerAdapter.write(jsonWriter, object.reactionsCount());
            }
            jsonWriter.name("media_count");
            if (object.mediaCount() == null) {
                jsonWriter.nullValue();
            } else {
                // Reuses the integerAdapter slot that reactions_count may already have filled.
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                    integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                }
                integerAdapter.write(jsonWriter, object.mediaCount());
            }
            jsonWriter.name("shared_inclusive");
            if (object.sharedInclusive() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                }
                booleanAdapter.write(jsonWriter, object.sharedInclusive());
            }
            jsonWriter.name("shared_with_renlabex");
            if (object.sharedWithRenlabex() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                }
                booleanAdapter.write(jsonWriter, object.sharedWithRenlabex());
            }
            jsonWriter.name("is_education");
            if (object.isEducation() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                }
                booleanAdapter.write(jsonWriter, object.isEducation());
            }
            // The permissions, likes and prompted_responses values are nested objects handed to
            // whatever adapter Gson resolves for their class, so their JSON shape is defined
            // outside this adapter.
            jsonWriter.name("permissions");
            if (object.permissions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<MomentPermissions> momentPermissionsAdapter = this.momentPermissionsAdapter;
                if (momentPermissionsAdapter == null) {
                    momentPermissionsAdapter = this.momentPermissionsAdapter = gson.getAdapter(MomentPermissions.class);
                }
                momentPermissionsAdapter.write(jsonWriter, object.permissions());
            }
            jsonWriter.name("likes");
            if (object.likes() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Likes> likesAdapter = this.likesAdapter;
                if (likesAdapter == null) {
                    likesAdapter = this.likesAdapter = gson.getAdapter(Likes.class);
                }
                likesAdapter.write(jsonWriter, object.likes());
            }
            jsonWriter.name("prompted_responses");
            if (object.promptedResponses() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<PromptedResponses> promptedResponsesAdapter = this.promptedResponsesAdapter;
                if (promptedResponsesAdapter == null) {
                    promptedResponsesAdapter = this.promptedResponsesAdapter = gson.getAdapter(PromptedResponses.class);
                }
                promptedResponsesAdapter.write(jsonWriter, object.promptedResponses());
            }
            jsonWriter.name("title");
            if (object.title() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.title());
            }
            jsonWriter.name("content");
            if (object.content() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.content());
            }
            // Written through the plain String adapter; no HTML-specific handling happens in this
            // adapter.
            jsonWriter.name("detail_html");
            if (object.detailHtml() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.detailHtml());
            }
            jsonWriter.name("permission_label");
            if (object.permissionLabel() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.permissionLabel());
            }
            jsonWriter.name("type");
            if (object.type() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.type());
            }
            // Date, created_at and updated_at all go through dateAdapter, so their text form is
            // whatever the Date adapter in this Gson produces.
            jsonWriter.name("date");
            if (object.date() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Date> dateAdapter = this.dateAdapter;
                if (dateAdapter == null) {
                    dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                }
                dateAdapter.write(jsonWriter, object.date());
            }
            jsonWriter.name("created_at");
            if (object.createdAt() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Date> dateAdapter = this.dateAdapter;
                if (dateAdapter == null) {
                    dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                }
                dateAdapter.write(jsonWriter, object.createdAt());
            }
            jsonWriter.name("updated_at");
            if (object.updatedAt() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Date> dateAdapter = this.dateAdapter;
                if (dateAdapter == null) {
                    dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                }
                dateAdapter.write(jsonWriter, object.updatedAt());
            }
            // Closes the object opened at the start; without it the writer stays inside this
            // object for whatever the caller writes next.
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object into a Moment through its builder. Each recognised key with a
         * non-null value calls exactly one builder setter. Explicit nulls and unrecognised keys
         * are consumed and ignored. Example: {"id":"m1","title":null,"extra":[1,2]} calls only
         * setId("m1"); title's null is skipped and extra is skipped whole, so the builder never
         * receives a title.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Moment read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null Moment, mirroring write; nextNull consumes the
            // token so the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starts from a fresh builder, so any property whose key is absent or null keeps
            // whatever value the builder starts with.
            Moment.Builder builder = Moment.builder();
            // Loops until the closing brace; a key that appears twice calls its setter once per
            // occurrence.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Consumes an explicit null without calling a setter, so a null value and a
                // missing key give the same result, and the typed adapters below never see a null
                // token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matches the exact strings used in write; a camelCase key such as learningTags
                // does not match, falls to default and is dropped.
                switch (name) {
                    case "id": {
                        // Same lazy fill as in write and the same field, so a slot filled during
                        // read is reused by later writes and the reverse.
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setId(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "user": {
                        TypeAdapter<User> userAdapter = this.userAdapter;
                        if (userAdapter == null) {
                            userAdapter = this.userAdapter = gson.getAdapter(User.class);
                        }
                        builder.setUser(userAdapter.read(jsonReader));
                        break;
                    }
                    case "children": {
                        TypeAdapter<List<Child>> listChildAdapter = this.listChildAdapter;
                        if (listChildAdapter == null) {
                            listChildAdapter = this.listChildAdapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
                        }
                        builder.setChildren(listChildAdapter.read(jsonReader));
                        break;
                    }
                    case "recipients": {
                        TypeAdapter<List<User>> listUserAdapter = this.listUserAdapter;
                        if (listUserAdapter == null) {
                            listUserAdapter = this.listUserAdapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
                        }
                        builder.setRecipients(listUserAdapter.read(jsonReader));
                        break;
                    }
                    case "media": {
                        TypeAdapter<List<Media>> listMediaAdapter = this.listMediaAdapter;
                        if (listMediaAdapter == null) {
                            listMediaAdapter = this.listMediaAdapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
                        }
                        builder.setMedia(listMediaAdapter.read(jsonReader));
                        break;
                    }
                    case "documents": {
                        // Uses the same List<Media> adapter as media; the two properties differ
                        // only by key and setter.
                        TypeAdapter<List<Media>> listMediaAdapter = this.listMediaAdapter;
                        if (listMediaAdapter == null) {
                            listMediaAdapter = this.listMediaAdapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
                        }
                        builder.setDocuments(listMediaAdapter.read(jsonReader));
                        break;
                    }
                    case "reactions": {
                        TypeAdapter<List<Reaction>> listReactionAdapter = this.listReactionAdapter;
                        if (listReactionAdapter == null) {
                            listReactionAdapter = this.listReactionAdapter = (TypeAdapter<List<Reaction>>) gson.getAdapter(TypeToken.getParameterized(List.class, Reaction.class));
                        }
                        builder.setReactions(listReactionAdapter.read(jsonReader));
                        break;
                    }
                    case "learning_tags": {
                        TypeAdapter<List<LearningTag>> listLearningTagAdapter = this.listLearningTagAdapter;
                        if (listLearningTagAdapter == null) {
                            listLearningTagAdapter = this.listLearningTagAdapter = (TypeAdapter<List<LearningTag>>) gson.getAdapter(TypeToken.getParameterized(List.class, LearningTag.class));
                        }
                        builder.setLearningTags(listLearningTagAdapter.read(jsonReader));
                        break;
                    }
                    // If the Integer adapter cannot turn the value into an int it throws; the
                    // exception leaves read and the partly filled builder is dropped.
                    case "reactions_count": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                        }
                        builder.setReactionsCount(integerAdapter.read(jsonReader));
                        break;
                    }
                    case "media_count": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = this.integerAdapter = gson.getAdapter(Integer.class);
                        }
                        builder.setMediaCount(integerAdapter.read(jsonReader));
                        break;
                    }
                    // No setter runs for an absent flag, so this adapter never supplies a default
                    // false.
                    case "shared_inclusive": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        builder.setSharedInclusive(booleanAdapter.read(jsonReader));
                        break;
                    }
                    case "shared_with_renlabex": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        builder.setSharedWithRenlabex(booleanAdapter.read(jsonReader));
                        break;
                    }
                    case "is_education": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        builder.setIsEducation(booleanAdapter.read(jsonReader));
                        break;
                    }
                    case "permissions": {
                        TypeAdapter<MomentPermissions> momentPermissionsAdapter = this.momentPermissionsAdapter;
                        if (momentPermissionsAdapter == null) {
                            momentPermissionsAdapter = this.momentPermissionsAdapter = gson.getAdapter(MomentPermissions.class);
                        }
                        builder.setPermissions(momentPermissionsAdapter.read(jsonReader));
                        break;
                    }
                    case "likes": {
                        TypeAdapter<Likes> likesAdapter = this.likesAdapter;
                        if (likesAdapter == null) {
                            likesAdapter = this.likesAdapter = gson.getAdapter(Likes.class);
                        }
                        builder.setLikes(likesAdapter.read(jsonReader));
                        break;
                    }
                    case "prompted_responses": {
                        TypeAdapter<PromptedResponses> promptedResponsesAdapter = this.promptedResponsesAdapter;
                        if (promptedResponsesAdapter == null) {
                            promptedResponsesAdapter = this.promptedResponsesAdapter = gson.getAdapter(PromptedResponses.class);
                        }
                        builder.setPromptedResponses(promptedResponsesAdapter.read(jsonReader));
                        break;
                    }
                    case "title": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setTitle(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "content": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setContent(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "detail_html": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setDetailHtml(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "permission_label": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setPermissionLabel(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "type": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        builder.setType(stringAdapter.read(jsonReader));
                        break;
                    }
                    // All three Date keys share dateAdapter, so a date string that adapter cannot
                    // parse in any of them fails the whole read.
                    case "date": {
                        TypeAdapter<Date> dateAdapter = this.dateAdapter;
                        if (dateAdapter == null) {
                            dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                        }
                        builder.setDate(dateAdapter.read(jsonReader));
                        break;
                    }
                    case "created_at": {
                        TypeAdapter<Date> dateAdapter = this.dateAdapter;
                        if (dateAdapter == null) {
                            dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                        }
                        builder.setCreatedAt(dateAdapter.read(jsonReader));
                        break;
                    }
                    case "updated_at": {
                        TypeAdapter<Date> dateAdapter = this.dateAdapter;
                        if (dateAdapter == null) {
                            dateAdapter = this.dateAdapter = gson.getAdapter(Date.class);
                        }
                        builder.setUpdatedAt(dateAdapter.read(jsonReader));
                        break;
                    }
                    default: {
                        // Skips the unknown key's value whole, nested arrays and objects included,
                        // so extra keys in the input do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace before building, leaving the reader after this object for
            // whatever the caller reads next.
            jsonReader.endObject();
            // Builds the Moment from only the setters the loop called.
            return builder.build();
        }

        /**
         * Fixed label naming only the target type; it reveals nothing about the Gson instance or
         * which adapter slots are filled.
         */
        @Override
        public String toString() {
            return "TypeAdapter(Moment)";
        }
    }
}
