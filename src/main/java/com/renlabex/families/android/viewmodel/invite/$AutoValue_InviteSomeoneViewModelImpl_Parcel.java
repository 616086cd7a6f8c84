/*
 * Immutable holder for the invite form state (contact flag, name, email, message and two sets of
 * child ids), with value-based equality. The constructor rejects any null reference field, so the
 * accessors, equals, hashCode and toString dereference fields without checks. The concrete
 * subclass adds parcel reading and writing on top.
 */
package com.renlabex.families.android.viewmodel.invite;

import java.util.HashSet;

@SuppressWarnings("AutoValue")
abstract class $AutoValue_InviteSomeoneViewModelImpl_Parcel extends InviteSomeoneViewModelImpl.Parcel {

  private final boolean fromContacts;
  private final String name;
  private final String email;
  private final String message;
  private final HashSet<String> childIds;
  private final HashSet<String> adminChildIds;

  /**
   * Throws NullPointerException naming the first null field, checked in declaration order; the
   * sets are stored as passed, so later changes to them show through this object.
   */
  $AutoValue_InviteSomeoneViewModelImpl_Parcel(
      boolean fromContacts,
      String name,
      String email,
      String message,
      HashSet<String> childIds,
      HashSet<String> adminChildIds) {
    this.fromContacts = fromContacts;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (childIds == null) {
      throw new NullPointerException("Null childIds");
    }
    this.childIds = childIds;
    if (adminChildIds == null) {
      throw new NullPointerException("Null adminChildIds");
    }
    this.adminChildIds = adminChildIds;
  }

  @Override
  boolean fromContacts() {
    return fromContacts;
  }

  @Override
  String name() {
    return name;
  }

  @Override
  String email() {
    return email;
  }

  @Override
  String message() {
    return message;
  }

  @Override
  HashSet<String> childIds() {
    return childIds;
  }

  @Override
  HashSet<String> adminChildIds() {
    return adminChildIds;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "fromContacts=" + fromContacts + ", "
        + "name=" + name + ", "
        + "email=" + email + ", "
        + "message=" + message + ", "
        + "childIds=" + childIds + ", "
        + "adminChildIds=" + adminChildIds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Parcel implementation, not only this class, and compares through its accessors,
    // so instances with equal fields and equal set contents are equal.
    if (o instanceof InviteSomeoneViewModelImpl.Parcel) {
      InviteSomeoneViewModelImpl.Parcel that = (InviteSomeoneViewModelImpl.Parcel) o;
      return (this.fromContacts == that.fromContacts())
           && (this.name.equals(that.name()))
           && (this.email.equals(that.email()))
           && (this.message.equals(that.message()))
           && (this.childIds.equals(that.childIds()))
           && (this.adminChildIds.equals(that.adminChildIds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field, in the same order as equals; 1231 and
    // 1237 are the values Boolean.hashCode gives for true and false. Sets hash by content, so
    // mutating a stored set changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= fromContacts ? 1231 : 1237;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= childIds.hashCode();
    h *= 1000003;
    h ^= adminChildIds.hashCode();
    return h;
  }

}
