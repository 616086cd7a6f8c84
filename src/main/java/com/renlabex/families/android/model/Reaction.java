/*
 * Holds a reaction on a moment as a mutable model and converts it to and from its entity form. The
 * entity constructor copies plain fields and wraps user, sticker and permissions in model types,
 * and asEntity runs the same mapping back through the entity builder. Permissions is an immutable
 * pair of edit and delete flags with two shared constants.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.ReactionPermissions;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;

import java.util.Date;
import java.util.List;

public class Reaction extends Model {

  public static final String TYPE_MEDIA = "media";
  public static final String TYPE_STICKER = "sticker";
  public static final String TYPE_TEXT = "text";

  public String id;
  public String momentId;
  public User user;
  public Date createdAt;
  public Date updatedAt;
  public String type;
  public String text;
  public List<Media> media;
  public Sticker sticker;

  /**
   * Starts at ALL_FALSE, so a reaction made with the no-argument constructor grants neither edit
   * nor delete.
   */
  public Permissions permissions = Permissions.ALL_FALSE;

  public Reaction() {
  }

  public Reaction(com.renlabex.families.android.model.entity.Reaction entity) {
    this.id = entity.id();
    this.momentId = entity.momentId();
    // A null user or sticker in the entity stays null here instead of being wrapped.
    this.user = Optional.ofNullable(entity.user()).map(User::new).orElse(null);
    this.createdAt = entity.createdAt();
    this.updatedAt = entity.updatedAt();
    this.type = entity.type();
    this.text = entity.text();
    this.media = entity.media();
    this.sticker = Optional.ofNullable(entity.sticker()).map(Sticker::new).orElse(null);
    // When the entity has no permissions, ALL_FALSE is used, so this constructor never leaves the
    // field null.
    this.permissions = Optional.ofNullable(entity.permissions())
        .map(Permissions::new)
        .orElse(Permissions.ALL_FALSE);
  }

  public com.renlabex.families.android.model.entity.Reaction asEntity() {
    return com.renlabex.families.android.model.entity.Reaction.builder()
        .setId(id)
        .setMomentId(momentId)
        .setUser(user != null ? user.asEntity() : null)
        .setCreatedAt(createdAt)
        .setUpdatedAt(updatedAt)
        .setType(type)
        .setText(text)
        .setMedia(media)
        .setSticker(sticker != null ? sticker.asEntity() : null)
        .setPermissions(permissions != null ? permissions.asEntity() : null)
        .build();
  }

  public static class Permissions extends Model {

    public static final Permissions ALL_TRUE = new Permissions(true, true);
    public static final Permissions ALL_FALSE = new Permissions(false, false);

    public final boolean edit;
    public final boolean delete;

    public Permissions(boolean edit, boolean delete) {
      this.edit = edit;
      this.delete = delete;
    }

    public Permissions(ReactionPermissions entity) {
      this.edit = Objects.firstNonNull(entity.edit(), false);
      this.delete = Objects.firstNonNull(entity.delete(), false);
    }

    public ReactionPermissions asEntity() {
      return ReactionPermissions.builder()
          .setEdit(edit)
          .setDelete(delete)
          .build();
    }
  }
}
