/*
 * Immutable pair of optional preference lists, one for emails and one for pushes, with null-safe
 * equals and hashCode and a Builder with no required properties. Either list may be null, and
 * build never throws, so an unset list stays null rather than empty.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_NotificationPreferences extends NotificationPreferences {

  private final List<NotificationPreference> emails;
  private final List<NotificationPreference> pushes;

  $$AutoValue_NotificationPreferences(List<NotificationPreference> emails, List<NotificationPreference> pushes) {
    // Stores the given list references directly, with no null or content check.
    this.emails = emails;
    this.pushes = pushes;
  }

  @Override
  public List<NotificationPreference> emails() {
    return emails;
  }

  @Override
  public List<NotificationPreference> pushes() {
    return pushes;
  }

  @Override
  public String toString() {
    return "NotificationPreferences{"
        + "emails=" + emails + ", "
        + "pushes=" + pushes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationPreferences) {
      NotificationPreferences that = (NotificationPreferences) o;
      // Lists compare element by element in order, so the same preferences in another order are
      // not equal; a null list equals only null.
      return ((this.emails == null) ? (that.emails() == null) : this.emails.equals(that.emails()))
           && ((this.pushes == null) ? (that.pushes() == null) : this.pushes.equals(that.pushes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With both lists null the hash is 1000003 * 1000003, which wraps in int arithmetic to
    // -721379959.
    h ^= (emails == null) ? 0 : this.emails.hashCode();
    h *= 1000003;
    h ^= (pushes == null) ? 0 : this.pushes.hashCode();
    return h;
  }

  static class Builder extends NotificationPreferences.Builder {
    private List<NotificationPreference> emails;
    private List<NotificationPreference> pushes;
    @Override
    public NotificationPreferences.Builder setEmails(List<NotificationPreference> emails) {
      this.emails = emails;
      return this;
    }
    @Override
    public NotificationPreferences.Builder setPushes(List<NotificationPreference> pushes) {
      this.pushes = pushes;
      return this;
    }
    @Override
    public NotificationPreferences build() {
      // Passes the lists through as set, including null for any setter that was never called.
      return new AutoValue_NotificationPreferences(
          this.emails,
          this.pushes);
    }
  }

}
