/*
 * Holds one daily routine record: a required id, a centre id, the Child it concerns, its date,
 * created and updated timestamps, and a list of DailyRoutineEvent entries. The constructor rejects
 * a null id and stores the other six values as given, including nulls. equals and hashCode include
 * the nested Child and the whole events list. Two routines therefore match only when their
 * children and every event, in order, are equal by their own equals methods.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

abstract class $$AutoValue_DailyRoutine extends DailyRoutine {

  private final String id;
  private final String centreId;
  private final Child child;
  private final Date date;
  private final Date createdAt;
  private final Date updatedAt;
  private final List<DailyRoutineEvent> events;

  $$AutoValue_DailyRoutine(
      String id,
      String centreId,
      Child child,
      Date date,
      Date createdAt,
      Date updatedAt,
      List<DailyRoutineEvent> events) {
    // Rejecting null here lets equals and hashCode use id directly, with no null check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.centreId = centreId;
    this.child = child;
    this.date = date;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.events = events;
  }

  @Override
  public String id() {
    return id;
  }

  @SerializedName("centre_id")
  @Override
  public String centreId() {
    return centreId;
  }

  @Override
  public Child child() {
    return child;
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

  @Override
  public List<DailyRoutineEvent> events() {
    return events;
  }

  @Override
  public String toString() {
    return "DailyRoutine{"
        + "id=" + id + ", "
        + "centreId=" + centreId + ", "
        + "child=" + child + ", "
        + "date=" + date + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DailyRoutine) {
      DailyRoutine that = (DailyRoutine) o;
      // events is compared with List.equals, which requires the same size and pairwise equal
      // elements in the same order. An empty list and a null list do not match.
      return this.id.equals(that.id())
           && ((this.centreId == null) ? (that.centreId() == null) : this.centreId.equals(that.centreId()))
           && ((this.child == null) ? (that.child() == null) : this.child.equals(that.child()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()))
           && ((this.events == null) ? (that.events() == null) : this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A list's hashCode is built from its elements in order, so reordering events changes this
    // result as well as equality.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.centreId == null) ? 0 : this.centreId.hashCode();
    h *= 1000003;
    h ^= (this.child == null) ? 0 : this.child.hashCode();
    h *= 1000003;
    h ^= (this.date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
    h *= 1000003;
    h ^= (this.events == null) ? 0 : this.events.hashCode();
    return h;
  }

}
