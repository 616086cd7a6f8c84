/*
 * Holds the list of picked recipients as a value whose equality, hash and text form all come from
 * that one list. Construction rejects a null list, so users() never returns null and equals and
 * hashCode can call the list without a null check. The list is stored as given, not copied, so
 * changes made to it through another reference show in this value.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;

import java.util.List;

/**
 * Immutable value holder for the picked users; users is checked at construction.
 */
abstract class $AutoValue_ChannelSelectRecipientsViewModelImpl_Result extends ChannelSelectRecipientsViewModelImpl.Result {

  private final List<ChannelComposeRecipient> users;

  $AutoValue_ChannelSelectRecipientsViewModelImpl_Result(
      List<ChannelComposeRecipient> users) {
    if (users == null) {
      throw new NullPointerException("Null users");
    }
    this.users = users;
  }

  @Override
  public List<ChannelComposeRecipient> users() {
    return users;
  }

  @Override
  public String toString() {
    return "Result{"
         + "users=" + users
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Result is comparable, not only this subclass, because the other side's list is read
    // through its users() accessor.
    if (o instanceof ChannelSelectRecipientsViewModelImpl.Result) {
      ChannelSelectRecipientsViewModelImpl.Result that = (ChannelSelectRecipientsViewModelImpl.Result) o;
      return (this.users.equals(that.users()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying the seed 1 by 1000003 and then XORing gives 1000003 ^ users.hashCode(); for an
    // empty list, whose hash is 1, that is 1000002.
    h *= 1000003;
    h ^= this.users.hashCode();
    return h;
  }

}
