/*
 * Holds the three saved fields of the invite-contacts screen state as an immutable value. A null
 * search query is rejected when the object is built, so equals, hashCode and toString can use it
 * without null checks. Equality accepts any InviteContactsParcel and compares through its
 * accessors, and the hash folds in each field in declaration order.
 */
package com.renlabex.families.android.viewmodel;

abstract class $AutoValue_InviteContacts_InviteContactsParcel extends InviteContacts.InviteContactsParcel {

  private final boolean isForResult;
  private final int permissionState;
  private final String searchQuery;

  $AutoValue_InviteContacts_InviteContactsParcel(
      boolean isForResult,
      int permissionState,
      String searchQuery) {
    this.isForResult = isForResult;
    this.permissionState = permissionState;
    // After this check searchQuery is never null, and equals and hashCode dereference it directly.
    if (searchQuery == null) {
      throw new NullPointerException("Null searchQuery");
    }
    this.searchQuery = searchQuery;
  }

  @Override
  boolean isForResult() {
    return isForResult;
  }

  @Override
  int permissionState() {
    return permissionState;
  }

  @Override
  String searchQuery() {
    return searchQuery;
  }

  @Override
  public String toString() {
    return "InviteContactsParcel{"
        + "isForResult=" + isForResult + ", "
        + "permissionState=" + permissionState + ", "
        + "searchQuery=" + searchQuery
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InviteContacts.InviteContactsParcel) {
      InviteContacts.InviteContactsParcel that = (InviteContacts.InviteContactsParcel) o;
      return (this.isForResult == that.isForResult())
           && (this.permissionState == that.permissionState())
           && (this.searchQuery.equals(that.searchQuery()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, and multiplying
    // before each xor makes field order matter.
    h ^= isForResult ? 1231 : 1237;
    h *= 1000003;
    h ^= permissionState;
    h *= 1000003;
    h ^= searchQuery.hashCode();
    return h;
  }

}
