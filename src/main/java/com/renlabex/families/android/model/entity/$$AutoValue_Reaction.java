/*
 * Represents a reaction as a required id plus a moment id, a User, created and updated Dates, a
 * type, text, a list of Media, a Sticker and a ReactionPermissions, all held as an immutable
 * value. Only id is enforced, by the constructor, setId and build, so every instance has an id
 * while the other nine properties may be null. equals, hashCode and toString each walk all ten
 * properties in declaration order, and the nested Builder collects them through chained setters
 * before build hands them to AutoValue_Reaction.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

abstract class $$AutoValue_Reaction extends Reaction {

  private final String id;
  private final String momentId;
  private final User user;
  private final Date createdAt;
  private final Date updatedAt;
  private final String type;
  private final String text;
  private final List<Media> media;
  private final Sticker sticker;
  private final ReactionPermissions permissions;

  $$AutoValue_Reaction(
      String id,
      String momentId,
      User user,
      Date createdAt,
      Date updatedAt,
      String type,
      String text,
      List<Media> media,
      Sticker sticker,
      ReactionPermissions permissions) {
    // Guarantees the non-null id that equals and hashCode dereference without a check; the other
    // nine arguments are stored as given.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.momentId = momentId;
    this.user = user;
    // The Date and List arguments are kept by reference, so later changes to them show through the
    // accessors and shift equals and hashCode.
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.type = type;
    this.text = text;
    this.media = media;
    this.sticker = sticker;
    this.permissions = permissions;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The Gson annotations here and on createdAt and updatedAt record the snake_case keys moment_id,
   * created_at and updated_at; the other properties carry none.
   */
  @SerializedName("moment_id")
  @Override
  public String momentId() {
    return momentId;
  }

  @Override
  public User user() {
    return user;
  }

  @SerializedName("created_at")
  @Override
  public Date createdAt() {
    return createdAt;
  }

  @SerializedName("updated_at")
  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @Override
  public Sticker sticker() {
    return sticker;
  }

  @Override
  public ReactionPermissions permissions() {
    return permissions;
  }

  @Override
  public String toString() {
    return "Reaction{"
        + "id=" + id + ", "
        + "momentId=" + momentId + ", "
        + "user=" + user + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "type=" + type + ", "
        + "text=" + text + ", "
        + "media=" + media + ", "
        + "sticker=" + sticker + ", "
        + "permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Reaction) {
      Reaction that = (Reaction) o;
      // Equality needs all ten properties to match, so two reactions with the same id but, say, a
      // different updatedAt are not equal. The id test comes first and short-circuits the rest.
      return this.id.equals(that.id())
           && ((this.momentId == null) ? (that.momentId() == null) : this.momentId.equals(that.momentId()))
           && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && ((this.sticker == null) ? (that.sticker() == null) : this.sticker.equals(that.sticker()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is folded in as h = h * 1000003 ^ hash, with null counting as 0. After the
    // first step h is 1000003 ^ id.hashCode(), and reordering the properties would change every
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.momentId == null) ? 0 : this.momentId.hashCode();
    h *= 1000003;
    h ^= (this.user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (this.media == null) ? 0 : this.media.hashCode();
    h *= 1000003;
    h ^= (this.sticker == null) ? 0 : this.sticker.hashCode();
    h *= 1000003;
    h ^= (this.permissions == null) ? 0 : this.permissions.hashCode();
    return h;
  }

  static class Builder extends Reaction.Builder {
    private String id;
    private String momentId;
    private User user;
    private Date createdAt;
    private Date updatedAt;
    private String type;
    private String text;
    private List<Media> media;
    private Sticker sticker;
    private ReactionPermissions permissions;
    Builder() {
    }
    @Override
    public Reaction.Builder setId(String id) {
      // Rejects null at the setter, so the caller sees the failure at the bad argument rather than
      // at build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Reaction.Builder setMomentId(String momentId) {
      this.momentId = momentId;
      return this;
    }
    @Override
    public Reaction.Builder setUser(User user) {
      this.user = user;
      return this;
    }
    @Override
    public Reaction.Builder setCreatedAt(Date createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Reaction.Builder setUpdatedAt(Date updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
    @Override
    public Reaction.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public Reaction.Builder setText(String text) {
      this.text = text;
      return this;
    }
    @Override
    public Reaction.Builder setMedia(List<Media> media) {
      // The builder keeps the list reference it is given, and build passes that same reference on,
      // so build sees any changes made to the list after setMedia.
      this.media = media;
      return this;
    }
    @Override
    public Reaction.Builder setSticker(Sticker sticker) {
      this.sticker = sticker;
      return this;
    }
    @Override
    public Reaction.Builder setPermissions(ReactionPermissions permissions) {
      this.permissions = permissions;
      return this;
    }
    @Override
    public Reaction build() {
      // Only id is required: a builder that never had setId called fails with "Missing required
      // properties: id". Any of the other properties may be left unset and reach the result as
      // null.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      Reaction result = new AutoValue_Reaction(
          this.id,
          this.momentId,
          this.user,
          this.createdAt,
          this.updatedAt,
          this.type,
          this.text,
          this.media,
          this.sticker,
          this.permissions);
      return result;
    }
  }

}
