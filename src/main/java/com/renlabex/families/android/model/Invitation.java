/*
 * Converts an invitation entity into this mutable model and back. The constructor copies id and
 * type, wraps user and family in their model classes when present, and keeps the guardian entity
 * as it is. asEntity rebuilds the entity through its builder, turning a null model field back into
 * a null entity field. The nested Family class converts its child list in the same two directions.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.GuardianInvitation;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;

import java.util.List;

/**
 * Mutable view of an invitation entity. Only a family invitation is converted into the old model;
 * a guardian invitation keeps its entity.
 */
public class Invitation extends Model {

  public String id;
  public String type;
  public User user;
  public Family family;
  public GuardianInvitation guardian;

  public Invitation() {
  }

  public Invitation(com.renlabex.families.android.model.entity.Invitation entity) {
    this.id = entity.id();
    this.type = entity.type();
    // A missing user stays null rather than becoming an empty User.
    this.user = Optional.ofNullable(entity.user()).map(User::new).orElse(null);
    this.family = Optional.ofNullable(entity.family()).map(Family::new).orElse(null);
    // The guardian entity is kept as is; asEntity passes the same object back.
    this.guardian = entity.guardian();
  }

  public com.renlabex.families.android.model.entity.Invitation asEntity() {
    return com.renlabex.families.android.model.entity.Invitation.builder()
        .setId(id)
        .setType(type)
        .setUser(user != null ? user.asEntity() : null)
        .setGuardian(guardian)
        .setFamily(family != null ? family.asEntity() : null)
        .build();
  }

  public static class Family extends Model {
    /**
     * Null when the entity had no child list.
     */
    public List<Child> children;

    public Family(com.renlabex.families.android.model.entity.FamilyInvitation entity) {
      // Each child entity is wrapped as a Child; a null list stays null rather than becoming
      // empty.
      this.children = Optional.ofNullable(entity.children())
          .map(v -> Sequence.of(v)
              .map(Child::new))
          .orElse(null);
    }

    /**
     * Reverses the constructor: each Child turns back into its entity, and a null list becomes a
     * null list.
     */
    public com.renlabex.families.android.model.entity.FamilyInvitation asEntity() {
      return com.renlabex.families.android.model.entity.FamilyInvitation.builder()
          .setChildren(children != null
              ? Sequence.of(children)
                  .map(Child::asEntity)
              : null)
          .build();
    }
  }
}
