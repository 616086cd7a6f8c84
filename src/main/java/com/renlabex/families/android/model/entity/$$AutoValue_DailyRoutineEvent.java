/*
 * Holds one event of a daily routine: a required id, a title and description, a colour string, a
 * Media item, the time it occurred, and its created and updated timestamps. The constructor throws
 * NullPointerException on a null id and accepts null for the other seven properties. equals and
 * hashCode cover all eight properties. The Media is compared by its own equals, and the three Date
 * values are compared by Date.equals, which compares millisecond times.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_DailyRoutineEvent extends DailyRoutineEvent {

  private final String id;
  private final String title;
  private final String description;
  private final String detailColour;
  private final Media detailMedium;
  private final Date occurredAt;
  private final Date createdAt;
  private final Date updatedAt;

  $$AutoValue_DailyRoutineEvent(
      String id,
      String title,
      String description,
      String detailColour,
      Media detailMedium,
      Date occurredAt,
      Date createdAt,
      Date updatedAt) {
    // id must be set, because equals and hashCode dereference it with no null check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.title = title;
    this.description = description;
    this.detailColour = detailColour;
    this.detailMedium = detailMedium;
    this.occurredAt = occurredAt;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  /**
   * The JSON key is detail_colour; detail_medium, occurred_at, created_at and updated_at below
   * follow the same snake_case pattern.
   */
  @SerializedName("detail_colour")
  @Override
  public String detailColour() {
    return detailColour;
  }

  @SerializedName("detail_medium")
  @Override
  public Media detailMedium() {
    return detailMedium;
  }

  @SerializedName("occurred_at")
  @Override
  public Date occurredAt() {
    return occurredAt;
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
  public String toString() {
    return "DailyRoutineEvent{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "detailColour=" + detailColour + ", "
        + "detailMedium=" + detailMedium + ", "
        + "occurredAt=" + occurredAt + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DailyRoutineEvent) {
      DailyRoutineEvent that = (DailyRoutineEvent) o;
      // Every property takes part, not only id, so two events with the same id but a different
      // title or timestamp are not equal.
      return this.id.equals(that.id())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.detailColour == null) ? (that.detailColour() == null) : this.detailColour.equals(that.detailColour()))
           && ((this.detailMedium == null) ? (that.detailMedium() == null) : this.detailMedium.equals(that.detailMedium()))
           && ((this.occurredAt == null) ? (that.occurredAt() == null) : this.occurredAt.equals(that.occurredAt()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs eight rounds, one per property in field order: multiply by 1000003 and XOR the
    // property's hash, with null giving 0. Date.hashCode XORs the high and low halves of its
    // millisecond value, so Dates with equal times contribute the same bits.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (this.detailColour == null) ? 0 : this.detailColour.hashCode();
    h *= 1000003;
    h ^= (this.detailMedium == null) ? 0 : this.detailMedium.hashCode();
    h *= 1000003;
    h ^= (this.occurredAt == null) ? 0 : this.occurredAt.hashCode();
    h *= 1000003;
    h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
    return h;
  }

}
