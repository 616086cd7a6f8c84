/*
 * Immutable value holding one email, which may be null; equals and hashCode treat null as a value
 * of its own, so two null-email results are equal.
 */
package com.renlabex.families.android.viewmodel;

abstract class $AutoValue_InviteContacts_Result extends InviteContacts.Result {

  private final String email;

  $AutoValue_InviteContacts_Result(
      String email) {
    this.email = email;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "Result{"
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InviteContacts.Result) {
      InviteContacts.Result that = (InviteContacts.Result) o;
      return (this.email == null) ? (that.email() == null) : this.email.equals(that.email());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null email adds 0, so the hash is then 1 * 1000003 = 1000003.
    h ^= (email == null) ? 0 : this.email.hashCode();
    return h;
  }

}
