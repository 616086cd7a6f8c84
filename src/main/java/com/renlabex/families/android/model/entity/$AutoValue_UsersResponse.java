/*
 * Holds one list of users behind a final reference, with value-based equals, hashCode and
 * toString.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $AutoValue_UsersResponse extends UsersResponse {

  private final List<User> users;

  $AutoValue_UsersResponse(
      List<User> users) {
    this.users = users;
  }

  @Override
  public List<User> users() {
    return users;
  }

  @Override
  public String toString() {
    return "UsersResponse{"
        + "users=" + users
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsersResponse) {
      UsersResponse that = (UsersResponse) o;
      // Accepts any UsersResponse and compares through its users() accessor; two null lists count
      // as equal.
      return ((this.users == null) ? (that.users() == null) : this.users.equals(that.users()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null list this yields 1 * 1000003 = 1000003; otherwise it is 1000003 XOR the list's
    // hash code.
    h ^= (this.users == null) ? 0 : this.users.hashCode();
    return h;
  }

}
