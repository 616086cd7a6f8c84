/*
 * Holds a routine section's id, child, date and event descriptor set as a value object. The
 * constructor rejects each null with a NullPointerException naming the field, so equals and
 * hashCode can use the fields without null checks. Equality accepts any RoutinesIndexSection and
 * compares all four values through its accessors. The Date and Set are stored as passed, so
 * changing them later changes this section's equality and hash.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import com.renlabex.families.android.viewmodel.common.ChildPreview;

import java.util.Date;
import java.util.Set;

final class AutoValue_RoutinesIndexSection extends RoutinesIndexSection {

  private final String id;
  private final ChildPreview child;
  private final Date date;
  private final Set<RoutineEventDescriptor> events;

  AutoValue_RoutinesIndexSection(
      String id,
      ChildPreview child,
      Date date,
      Set<RoutineEventDescriptor> events) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (child == null) {
      throw new NullPointerException("Null child");
    }
    this.child = child;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public ChildPreview child() {
    return child;
  }

  @Override
  public Date date() {
    return date;
  }

  @Override
  public Set<RoutineEventDescriptor> events() {
    return events;
  }

  @Override
  public String toString() {
    return "RoutinesIndexSection{"
        + "id=" + id + ", "
        + "child=" + child + ", "
        + "date=" + date + ", "
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoutinesIndexSection) {
      RoutinesIndexSection that = (RoutinesIndexSection) o;
      return (this.id.equals(that.id()))
           && (this.child.equals(that.child()))
           && (this.date.equals(that.date()))
           && (this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ field.hashCode(), and int overflow wraps;
    // starting from 1, the id step gives 1000003 ^ id.hashCode(), so field order affects the
    // result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= child.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= events.hashCode();
    return h$;
  }
}
