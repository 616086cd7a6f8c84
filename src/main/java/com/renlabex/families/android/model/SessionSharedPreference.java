/*
 * Immutable holder of a user, an OAuth credential and a list of current children, compared, hashed
 * and printed by all three fields.
 */
package com.renlabex.families.android.model;

import java.util.List;

public final class SessionSharedPreference extends Model {

  public final User user;
  public final OAuthCredential credential;
  public final List<Child> currentChildren;

  @SuppressWarnings("WeakerAccess")
  public SessionSharedPreference(User user, OAuthCredential credential,
      List<Child> currentChildren) {
    this.user = user;
    this.credential = credential;
    this.currentChildren = currentChildren;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SessionSharedPreference that = (SessionSharedPreference) o;

    // Two null fields count as equal, while null against non-null makes the objects unequal; the
    // children lists use List equality, so their order matters.
    if (user != null ? !user.equals(that.user) : that.user != null) return false;
    if (credential != null ? !credential.equals(that.credential) : that.credential != null) {
      return false;
    }
    return currentChildren != null
        ? currentChildren.equals(that.currentChildren)
        : that.currentChildren == null;
  }

  @Override public int hashCode() {
    // Combines field hashes as h = 31*h + next with 0 for null, so objects equal under equals get
    // equal hashes.
    int result = user != null ? user.hashCode() : 0;
    result = 31 * result + (credential != null ? credential.hashCode() : 0);
    result = 31 * result + (currentChildren != null ? currentChildren.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "SessionSharedPreference{" +
        "user=" + user +
        ", credential=" + credential +
        ", currentChildren=" + currentChildren +
        '}';
  }
}
