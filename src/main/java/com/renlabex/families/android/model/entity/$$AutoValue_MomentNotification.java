/*
 * Holds a moment notification as an immutable value: an action, a moment id and an optional
 * reaction id, fixed at construction and compared, hashed and printed over all three. Construction
 * fails with NullPointerException if action or momentId is null, so equals and hashCode use those
 * two without null guards.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_MomentNotification extends MomentNotification {

  private final String action;
  private final String momentId;
  private final String reactionId;

  $$AutoValue_MomentNotification(
      String action,
      String momentId,
      String reactionId) {
    // The checks run in order, so when both action and momentId are null the message names action.
    if (action == null) {
      throw new NullPointerException("Null action");
    }
    this.action = action;
    if (momentId == null) {
      throw new NullPointerException("Null momentId");
    }
    this.momentId = momentId;
    this.reactionId = reactionId;
  }

  /**
   * Has no public modifier, so action is readable only inside this package, unlike the two id
   * accessors.
   */
  @Override
  String action() {
    return action;
  }

  @SerializedName("moment_id")
  @Override
  public String momentId() {
    return momentId;
  }

  @SerializedName("reaction_id")
  @Override
  public String reactionId() {
    return reactionId;
  }

  @Override
  public String toString() {
    return "MomentNotification{"
        + "action=" + action + ", "
        + "momentId=" + momentId + ", "
        + "reactionId=" + reactionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MomentNotification) {
      MomentNotification that = (MomentNotification) o;
      return (this.action.equals(that.action()))
           && (this.momentId.equals(that.momentId()))
           && ((this.reactionId == null) ? (that.reactionId() == null) : this.reactionId.equals(that.reactionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.action.hashCode();
    h *= 1000003;
    h ^= this.momentId.hashCode();
    h *= 1000003;
    h ^= (this.reactionId == null) ? 0 : this.reactionId.hashCode();
    return h;
  }

}
