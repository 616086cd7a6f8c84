/*
 * Holds an activity list of Moment values and an optional NotificationDateMeta as an immutable
 * value. The constructor stores both, the accessors return them, and toString, equals and hashCode
 * are derived from exactly these two properties. The nested Builder collects the two values
 * through chained setters, and build hands them to AutoValue_EducationActivityResponse without
 * checking either one for null.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;
import javax.annotation.Nullable;

abstract class $$AutoValue_EducationActivityResponse extends EducationActivityResponse {

  private final List<Moment> activity;
  private final NotificationDateMeta meta;

  $$AutoValue_EducationActivityResponse(
      List<Moment> activity,
      NotificationDateMeta meta) {
    this.activity = activity;
    this.meta = meta;
  }

  @Override
  public List<Moment> activity() {
    return activity;
  }

  @Nullable
  @Override
  public NotificationDateMeta meta() {
    return meta;
  }

  @Override
  public String toString() {
    return "EducationActivityResponse{"
        + "activity=" + activity + ", "
        + "meta=" + meta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EducationActivityResponse) {
      EducationActivityResponse that = (EducationActivityResponse) o;
      // Compares against any EducationActivityResponse through its accessors, so other
      // implementations can be equal to this one. A null field matches only a null value, and the
      // lists are compared element by element in order, as List.equals defines.
      return ((this.activity == null) ? (that.activity() == null) : this.activity.equals(that.activity()))
           && ((this.meta == null) ? (that.meta() == null) : this.meta.equals(that.meta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.activity == null) ? 0 : this.activity.hashCode();
    h *= 1000003;
    h ^= (this.meta == null) ? 0 : this.meta.hashCode();
    return h;
  }

  static class Builder extends EducationActivityResponse.Builder {
    private List<Moment> activity;
    private NotificationDateMeta meta;
    Builder() {
    }
    @Override
    public EducationActivityResponse.Builder setActivity(List<Moment> activity) {
      this.activity = activity;
      return this;
    }
    @Override
    public EducationActivityResponse.Builder setMeta(@Nullable NotificationDateMeta meta) {
      this.meta = meta;
      return this;
    }
    @Override
    public EducationActivityResponse build() {
      EducationActivityResponse result = new AutoValue_EducationActivityResponse(
          this.activity,
          this.meta);
      return result;
    }
  }

}
