/*
 * Holds one moment as an immutable value: twenty-four properties fixed in the constructor, read
 * through accessors, and compared, hashed and printed over all of them. Only id is required. Every
 * other property may be null, and equals, hashCode and toString handle null field by field. The
 * nested Builder collects values through chained setters, and build() hands them in declaration
 * order to AutoValue_Moment. Gson SerializedName annotations on the accessors give snake_case JSON
 * keys for the multiword properties.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Abstract and package-private, so code outside this package sees only the Moment type, and the
 * instance it receives comes from build() through AutoValue_Moment.
 */
abstract class $$AutoValue_Moment extends Moment {

  /**
   * The only field checked for null. equals and hashCode call methods on it without a null guard
   * and rely on the constructor check.
   */
  private final String id;
  private final User user;
  /**
   * The list fields keep whatever reference was passed in. A caller that later changes such a list
   * also changes what this moment reports and its hash code.
   */
  private final List<Child> children;
  private final List<User> recipients;
  private final List<Media> media;
  private final List<Media> documents;
  private final List<Reaction> reactions;
  private final List<LearningTag> learningTags;
  /**
   * Counts and flags are boxed so that a missing value stays null instead of becoming 0 or false.
   * Callers must check for null before unboxing, or they get a NullPointerException.
   */
  private final Integer reactionsCount;
  private final Integer mediaCount;
  private final Boolean sharedInclusive;
  private final Boolean sharedWithRenlabex;
  private final Boolean isEducation;
  private final MomentPermissions permissions;
  private final Likes likes;
  private final PromptedResponses promptedResponses;
  private final String title;
  private final String content;
  private final String detailHtml;
  private final String permissionLabel;
  private final String type;
  /**
   * Date is mutable and is stored by reference, like the lists. equals compares Date values by
   * their millisecond instants.
   */
  private final Date date;
  private final Date createdAt;
  private final Date updatedAt;

  /**
   * Takes values in the same order as the fields, and build() relies on that order. Swapping two
   * arguments of the same type, such as title and content, would still compile but would mix up
   * the properties.
   */
  $$AutoValue_Moment(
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
    // Rejecting a null id here keeps id non-null on every path that constructs the object. The
    // builder checks too, but this check also covers direct construction.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.user = user;
    this.children = children;
    this.recipients = recipients;
    this.media = media;
    this.documents = documents;
    this.reactions = reactions;
    this.learningTags = learningTags;
    this.reactionsCount = reactionsCount;
    this.mediaCount = mediaCount;
    this.sharedInclusive = sharedInclusive;
    this.sharedWithRenlabex = sharedWithRenlabex;
    this.isEducation = isEducation;
    this.permissions = permissions;
    this.likes = likes;
    this.promptedResponses = promptedResponses;
    this.title = title;
    this.content = content;
    this.detailHtml = detailHtml;
    this.permissionLabel = permissionLabel;
    this.type = type;
    this.date = date;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  /**
   * Every accessor returns the stored reference as is. None of them copies a value or replaces a
   * null.
   */
  @Override
  public String id() {
    return id;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public List<Child> children() {
    return children;
  }

  @Override
  public List<User> recipients() {
    return recipients;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @Override
  public List<Media> documents() {
    return documents;
  }

  @Override
  public List<Reaction> reactions() {
    return reactions;
  }

  /**
   * Gives the JSON key learning_tags for this camelCase property. The multiword properties below
   * follow the same snake_case pattern, while single-word ones such as title carry no annotation.
   */
  @SerializedName("learning_tags")
  @Override
  public List<LearningTag> learningTags() {
    return learningTags;
  }

  @SerializedName("reactions_count")
  @Override
  public Integer reactionsCount() {
    return reactionsCount;
  }

  @SerializedName("media_count")
  @Override
  public Integer mediaCount() {
    return mediaCount;
  }

  @SerializedName("shared_inclusive")
  @Override
  public Boolean sharedInclusive() {
    return sharedInclusive;
  }

  @SerializedName("shared_with_renlabex")
  @Override
  public Boolean sharedWithRenlabex() {
    return sharedWithRenlabex;
  }

  @SerializedName("is_education")
  @Override
  public Boolean isEducation() {
    return isEducation;
  }

  @Override
  public MomentPermissions permissions() {
    return permissions;
  }

  @Override
  public Likes likes() {
    return likes;
  }

  @SerializedName("prompted_responses")
  @Override
  public PromptedResponses promptedResponses() {
    return promptedResponses;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String content() {
    return content;
  }

  @SerializedName("detail_html")
  @Override
  public String detailHtml() {
    return detailHtml;
  }

  @SerializedName("permission_label")
  @Override
  public String permissionLabel() {
    return permissionLabel;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public Date date() {
    return date;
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

  /**
   * Prints every property in declaration order, with a null shown as the text null. content and
   * detailHtml are printed in full, so the output length grows with the moment's text.
   */
  @Override
  public String toString() {
    return "Moment{"
        + "id=" + id + ", "
        + "user=" + user + ", "
        + "children=" + children + ", "
        + "recipients=" + recipients + ", "
        + "media=" + media + ", "
        + "documents=" + documents + ", "
        + "reactions=" + reactions + ", "
        + "learningTags=" + learningTags + ", "
        + "reactionsCount=" + reactionsCount + ", "
        + "mediaCount=" + mediaCount + ", "
        + "sharedInclusive=" + sharedInclusive + ", "
        + "sharedWithRenlabex=" + sharedWithRenlabex + ", "
        + "isEducation=" + isEducation + ", "
        + "permissions=" + permissions + ", "
        + "likes=" + likes + ", "
        + "promptedResponses=" + promptedResponses + ", "
        + "title=" + title + ", "
        + "content=" + content + ", "
        + "detailHtml=" + detailHtml + ", "
        + "permissionLabel=" + permissionLabel + ", "
        + "type=" + type + ", "
        + "date=" + date + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the twenty-four field comparisons when an object is compared
    // with itself.
    if (o == this) {
      return true;
    }
    // Accepts any Moment, not only this class, and reads the other side through its accessors. Two
    // Moment implementations holding equal values therefore compare equal.
    if (o instanceof Moment) {
      Moment that = (Moment) o;
      // this.id is never null, so it is compared directly. Each other pair matches when both sides
      // are null or when equals holds; for example, a null title against the title "Hi" gives
      // false. Lists are compared element by element in order, so the same children in a different
      // order do not match.
      return (this.id.equals(that.id()))
           && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && ((this.children == null) ? (that.children() == null) : this.children.equals(that.children()))
           && ((this.recipients == null) ? (that.recipients() == null) : this.recipients.equals(that.recipients()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && ((this.documents == null) ? (that.documents() == null) : this.documents.equals(that.documents()))
           && ((this.reactions == null) ? (that.reactions() == null) : this.reactions.equals(that.reactions()))
           && ((this.learningTags == null) ? (that.learningTags() == null) : this.learningTags.equals(that.learningTags()))
           && ((this.reactionsCount == null) ? (that.reactionsCount() == null) : this.reactionsCount.equals(that.reactionsCount()))
           && ((this.mediaCount == null) ? (that.mediaCount() == null) : this.mediaCount.equals(that.mediaCount()))
           && ((this.sharedInclusive == null) ? (that.sharedInclusive() == null) : this.sharedInclusive.equals(that.sharedInclusive()))
           && ((this.sharedWithRenlabex == null) ? (that.sharedWithRenlabex() == null) : this.sharedWithRenlabex.equals(that.sharedWithRenlabex()))
           && ((this.isEducation == null) ? (that.isEducation() == null) : this.isEducation.equals(that.isEducation()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()))
           && ((this.likes == null) ? (that.likes() == null) : this.likes.equals(that.likes()))
           && ((this.promptedResponses == null) ? (that.promptedResponses() == null) : this.promptedResponses.equals(that.promptedResponses()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
           && ((this.detailHtml == null) ? (that.detailHtml() == null) : this.detailHtml.equals(that.detailHtml()))
           && ((this.permissionLabel == null) ? (that.permissionLabel() == null) : this.permissionLabel.equals(that.permissionLabel()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()));
    }
    // Null and any object that is not a Moment fail the instanceof test and end here.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, using
    // 0 for a null field. The fields are taken in the same order as in equals, so equal moments
    // always get equal hashes, and int overflow simply wraps. For example, an id of "a" (hash 97)
    // gives 1000003 ^ 97 = 999970 before the next multiplication.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    h ^= (this.children == null) ? 0 : this.children.hashCode();
    h *= 1000003;
    h ^= (this.recipients == null) ? 0 : this.recipients.hashCode();
    h *= 1000003;
    h ^= (this.media == null) ? 0 : this.media.hashCode();
    h *= 1000003;
    h ^= (this.documents == null) ? 0 : this.documents.hashCode();
    h *= 1000003;
    h ^= (this.reactions == null) ? 0 : this.reactions.hashCode();
    h *= 1000003;
    h ^= (this.learningTags == null) ? 0 : this.learningTags.hashCode();
    h *= 1000003;
    h ^= (this.reactionsCount == null) ? 0 : this.reactionsCount.hashCode();
    h *= 1000003;
    h ^= (this.mediaCount == null) ? 0 : this.mediaCount.hashCode();
    h *= 1000003;
    h ^= (this.sharedInclusive == null) ? 0 : this.sharedInclusive.hashCode();
    h *= 1000003;
    h ^= (this.sharedWithRenlabex == null) ? 0 : this.sharedWithRenlabex.hashCode();
    h *= 1000003;
    h ^= (this.isEducation == null) ? 0 : this.isEducation.hashCode();
    h *= 1000003;
    h ^= (this.permissions == null) ? 0 : this.permissions.hashCode();
    h *= 1000003;
    h ^= (this.likes == null) ? 0 : this.likes.hashCode();
    h *= 1000003;
    h ^= (this.promptedResponses == null) ? 0 : this.promptedResponses.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.content == null) ? 0 : this.content.hashCode();
    h *= 1000003;
    h ^= (this.detailHtml == null) ? 0 : this.detailHtml.hashCode();
    h *= 1000003;
    h ^= (this.permissionLabel == null) ? 0 : this.permissionLabel.hashCode();
    h *= 1000003;
    h ^= (this.type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (this.date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
    return h;
  }

  /**
   * A mutable staging area with no checks except on id. Each setter overwrites one field and
   * returns this for chaining, and unset fields stay null. build() can be called more than once,
   * and every result shares the list and Date references the builder holds at that moment.
   */
  static class Builder extends Moment.Builder {
    private String id;
    private User user;
    private List<Child> children;
    private List<User> recipients;
    private List<Media> media;
    private List<Media> documents;
    private List<Reaction> reactions;
    private List<LearningTag> learningTags;
    private Integer reactionsCount;
    private Integer mediaCount;
    private Boolean sharedInclusive;
    private Boolean sharedWithRenlabex;
    private Boolean isEducation;
    private MomentPermissions permissions;
    private Likes likes;
    private PromptedResponses promptedResponses;
    private String title;
    private String content;
    private String detailHtml;
    private String permissionLabel;
    private String type;
    private Date date;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A new builder starts with every field null.
     */
    Builder() {
    }
    @Override
    public Moment.Builder setId(String id) {
      // Fails at the setter call, so the stack trace points at the caller that passed null instead
      // of at a later build().
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Moment.Builder setUser(User user) {
      // Optional setters accept null, which clears a value set earlier.
      this.user = user;
      return this;
    }
    @Override
    public Moment.Builder setChildren(List<Child> children) {
      this.children = children;
      return this;
    }
    @Override
    public Moment.Builder setRecipients(List<User> recipients) {
      this.recipients = recipients;
      return this;
    }
    @Override
    public Moment.Builder setMedia(List<Media> media) {
      this.media = media;
      return this;
    }
    @Override
    public Moment.Builder setDocuments(List<Media> documents) {
      this.documents = documents;
      return this;
    }
    @Override
    public Moment.Builder setReactions(List<Reaction> reactions) {
      this.reactions = reactions;
      return this;
    }
    @Override
    public Moment.Builder setLearningTags(List<LearningTag> learningTags) {
      this.learningTags = learningTags;
      return this;
    }
    @Override
    public Moment.Builder setReactionsCount(Integer reactionsCount) {
      this.reactionsCount = reactionsCount;
      return this;
    }
    @Override
    public Moment.Builder setMediaCount(Integer mediaCount) {
      this.mediaCount = mediaCount;
      return this;
    }
    @Override
    public Moment.Builder setSharedInclusive(Boolean sharedInclusive) {
      this.sharedInclusive = sharedInclusive;
      return this;
    }
    @Override
    public Moment.Builder setSharedWithRenlabex(Boolean sharedWithRenlabex) {
      this.sharedWithRenlabex = sharedWithRenlabex;
      return this;
    }
    @Override
    public Moment.Builder setIsEducation(Boolean isEducation) {
      this.isEducation = isEducation;
      return this;
    }
    @Override
    public Moment.Builder setPermissions(MomentPermissions permissions) {
      this.permissions = permissions;
      return this;
    }
    @Override
    public Moment.Builder setLikes(Likes likes) {
      this.likes = likes;
      return this;
    }
    @Override
    public Moment.Builder setPromptedResponses(PromptedResponses promptedResponses) {
      this.promptedResponses = promptedResponses;
      return this;
    }
    @Override
    public Moment.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Moment.Builder setContent(String content) {
      this.content = content;
      return this;
    }
    @Override
    public Moment.Builder setDetailHtml(String detailHtml) {
      this.detailHtml = detailHtml;
      return this;
    }
    @Override
    public Moment.Builder setPermissionLabel(String permissionLabel) {
      this.permissionLabel = permissionLabel;
      return this;
    }
    @Override
    public Moment.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public Moment.Builder setDate(Date date) {
      this.date = date;
      return this;
    }
    @Override
    public Moment.Builder setCreatedAt(Date createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Moment.Builder setUpdatedAt(Date updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
    @Override
    public Moment build() {
      // Collects the names of required properties that are still unset. Only id is required, so a
      // builder whose setId was never called fails with the message "Missing required properties:
      // id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      // Throws IllegalStateException rather than NullPointerException, because the builder was
      // used before its required state was complete, not handed a bad argument.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's order exactly. A new property needs a field, a setter
      // and an argument here, each in the matching position.
      Moment result = new AutoValue_Moment(
          this.id,
          this.user,
          this.children,
          this.recipients,
          this.media,
          this.documents,
          this.reactions,
          this.learningTags,
          this.reactionsCount,
          this.mediaCount,
          this.sharedInclusive,
          this.sharedWithRenlabex,
          this.isEducation,
          this.permissions,
          this.likes,
          this.promptedResponses,
          this.title,
          this.content,
          this.detailHtml,
          this.permissionLabel,
          this.type,
          this.date,
          this.createdAt,
          this.updatedAt);
      return result;
    }
  }

}
