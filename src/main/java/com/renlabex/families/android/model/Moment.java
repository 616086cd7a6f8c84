/*
 * Keeps a moment in public, mutable fields and converts it to and from the immutable entity of the
 * same name. The entity constructor and asEntity mirror each other. User, children, recipients,
 * reactions and permissions are turned into this package's model types and back, element by
 * element for the lists. Media, documents, learning tags, likes and prompted responses keep their
 * entity types and pass straight through. Counts and flags are primitives here, so a round trip
 * replaces a missing value with 0 or false.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.entity.Likes;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.MomentPermissions;
import com.renlabex.families.android.model.entity.PromptedResponses;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;

import java.util.Date;
import java.util.List;

/**
 * Mutable view of a moment entity. Use the entity constructor and asEntity() to convert between
 * the two.
 */
public class Moment extends Model {

  public String id;
  public User user;
  public List<Child> children;
  public List<User> recipients;
  public List<Media> media;
  public List<Media> documents;
  public List<Reaction> reactions;
  public List<LearningTag> learningTags;
  public int reactionsCount;
  public int mediaCount;
  public boolean sharedInclusive;
  public boolean sharedWithRenlabex;
  public boolean isEducation;
  public Permissions permissions;
  public Likes likes;
  public PromptedResponses promptedResponses;
  public String title;
  public String content;
  public String detailHtml;
  public String permissionLabel;
  public String type;
  public Date date;
  public Date createdAt;
  public Date updatedAt;

  /**
   * Every reference field starts null and every count and flag starts at 0 or false, so asEntity
   * on an untouched instance passes nulls for all object values.
   */
  public Moment() {
  }

  /**
   * A null list in the entity stays null here; a null count or flag becomes 0 or false.
   */
  public Moment(com.renlabex.families.android.model.entity.Moment entity) {
    this.id = entity.id();
    // The user is converted with User::new only when the entity has one; otherwise the field stays
    // null and no mapping is attempted.
    this.user = Optional.ofNullable(entity.user()).map(User::new).orElse(null);
    // Each child entity is turned into a Child with Child::new, in list order; recipients and
    // reactions below follow the same pattern with User and Reaction.
    this.children = Optional.ofNullable(entity.children())
        .map(v -> Sequence.of(v)
            .map(Child::new))
        .orElse(null);
    this.recipients = Optional.ofNullable(entity.recipients())
        .map(v -> Sequence.of(v)
            .map(User::new))
        .orElse(null);
    // These lists already hold the entity Media type, so they are assigned as the entity returns
    // them with no per-element conversion, like learning tags, likes and prompted responses below.
    this.media = entity.media();
    this.documents = entity.documents();
    this.reactions = Optional.ofNullable(entity.reactions())
        .map(v -> Sequence.of(v)
            .map(Reaction::new))
        .orElse(null);
    this.learningTags = entity.learningTags();
    // For example, an entity whose reactionsCount is null gives 0 here, and one with 5 gives 5;
    // the media count and the three flags use the same fallback.
    this.reactionsCount = Objects.firstNonNull(entity.reactionsCount(), 0);
    this.mediaCount = Objects.firstNonNull(entity.mediaCount(), 0);
    this.sharedInclusive = Objects.firstNonNull(entity.sharedInclusive(), false);
    this.sharedWithRenlabex = Objects.firstNonNull(entity.sharedWithRenlabex(), false);
    this.isEducation = Objects.firstNonNull(entity.isEducation(), false);
    this.permissions = Optional.ofNullable(entity.permissions()).map(Permissions::new).orElse(null);
    this.likes = entity.likes();
    this.promptedResponses = entity.promptedResponses();
    this.title = entity.title();
    this.content = entity.content();
    this.detailHtml = entity.detailHtml();
    this.permissionLabel = entity.permissionLabel();
    this.type = entity.type();
    this.date = entity.date();
    this.createdAt = entity.createdAt();
    this.updatedAt = entity.updatedAt();
  }

  /**
   * Undoes the constructor: nested models go through their own asEntity, and null lists and
   * objects stay null. The primitive counts and flags are always set, so an entity read with a
   * null sharedInclusive comes back with false.
   */
  public com.renlabex.families.android.model.entity.Moment asEntity() {
    return com.renlabex.families.android.model.entity.Moment.builder()
        .setId(id)
        .setUser(user != null ? user.asEntity() : null)
        .setChildren(children != null
            ? Sequence.of(children)
                .map(Child::asEntity)
            : null)
        .setRecipients(recipients != null
            ? Sequence.of(recipients)
                .map(User::asEntity)
            : null)
        .setMedia(media)
        .setDocuments(documents)
        .setReactions(reactions != null
            ? Sequence.of(reactions)
                .map(Reaction::asEntity)
            : null)
        .setLearningTags(learningTags)
        .setReactionsCount(reactionsCount)
        .setMediaCount(mediaCount)
        .setSharedInclusive(sharedInclusive)
        .setSharedWithRenlabex(sharedWithRenlabex)
        .setIsEducation(isEducation)
        .setPermissions(permissions != null ? permissions.asEntity() : null)
        .setLikes(likes)
        .setPromptedResponses(promptedResponses)
        .setTitle(title)
        .setContent(content)
        .setDetailHtml(detailHtml)
        .setPermissionLabel(permissionLabel)
        .setType(type)
        .setDate(date)
        .setCreatedAt(createdAt)
        .setUpdatedAt(updatedAt)
        .build();
  }

  public static class Permissions extends Model {

    /**
     * A shared instance that denies edit, delete and all three kinds of reaction.
     */
    public static final Permissions ALL_FALSE = new Permissions(false, false, false, false, false);

    public final boolean edit;
    public final boolean delete;
    public final boolean reactText;
    public final boolean reactMedia;
    public final boolean reactSticker;

    public Permissions(boolean edit, boolean delete, boolean reactText, boolean reactMedia, boolean reactSticker) {
      this.edit = edit;
      this.delete = delete;
      this.reactText = reactText;
      this.reactMedia = reactMedia;
      this.reactSticker = reactSticker;
    }

    /**
     * Each null flag in the entity becomes false, so a permission the entity leaves out is treated
     * as denied.
     */
    public Permissions(MomentPermissions entity) {
      this.edit = Objects.firstNonNull(entity.edit(), false);
      this.delete = Objects.firstNonNull(entity.delete(), false);
      this.reactText = Objects.firstNonNull(entity.reactText(), false);
      this.reactMedia = Objects.firstNonNull(entity.reactMedia(), false);
      this.reactSticker = Objects.firstNonNull(entity.reactSticker(), false);
    }

    public MomentPermissions asEntity() {
      return MomentPermissions.create(edit, delete, reactText, reactMedia, reactSticker);
    }
  }
}
