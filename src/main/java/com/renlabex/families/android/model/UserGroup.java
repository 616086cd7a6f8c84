/*
 * Groups a list of users under an id and a name, with field-by-field equality, hashing and a
 * readable string form. The users list is stored as passed, so later changes to it show through.
 */
package com.renlabex.families.android.model;

import java.util.List;

public final class UserGroup extends Model {
  public final String id;
  public final String name;
  public final List<User> users;

  public UserGroup(String id, String name, List<User> users) {
    this.id = id;
    this.name = name;
    this.users = users;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserGroup userGroup = (UserGroup) o;

    if (id != null ? !id.equals(userGroup.id) : userGroup.id != null) return false;
    if (name != null ? !name.equals(userGroup.name) : userGroup.name != null) return false;
    return users != null ? users.equals(userGroup.users) : userGroup.users == null;
  }

  @Override
  public int hashCode() {
    // Combines id, name and users in order with multiplier 31, counting null as 0, to match
    // equals.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (users != null ? users.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserGroup{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", users=" + users +
        '}';
  }
}
