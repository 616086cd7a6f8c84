/*
 * Holds one page of notifications together with the token for the next page, and gives the pair
 * value semantics. equals compares both fields null-safely against any NotificationsResponse
 * through its accessors, and hashCode mixes the two field hashes in declaration order. The
 * next_page_token name is attached to the accessor with SerializedName.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_NotificationsResponse extends NotificationsResponse {

  private final List<Notification> notifications;
  private final String nextPageToken;

  $AutoValue_NotificationsResponse(
      List<Notification> notifications,
      String nextPageToken) {
    this.notifications = notifications;
    this.nextPageToken = nextPageToken;
  }

  @Override
  public List<Notification> notifications() {
    return notifications;
  }

  /**
   * The annotation binds the snake-case JSON key to this accessor for any Gson adapter that reads
   * SerializedName here.
   */
  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "NotificationsResponse{"
        + "notifications=" + notifications + ", "
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationsResponse) {
      NotificationsResponse that = (NotificationsResponse) o;
      // Each field is null-safe on its own: two nulls match, while a null and a non-null value
      // never do.
      return ((this.notifications == null) ? (that.notifications() == null) : this.notifications.equals(that.notifications()))
           && ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply then XOR once per field in declaration order; with both fields null, h becomes
    // 1000003, then 1000003 * 1000003 overflows int to -721379959, and XOR with 0 leaves that as
    // the result.
    int h = 1;
    h *= 1000003;
    h ^= (this.notifications == null) ? 0 : this.notifications.hashCode();
    h *= 1000003;
    h ^= (this.nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

}
