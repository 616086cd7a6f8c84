/*
 * Immutable value holding the recipient picker's saved state: a type code, the search query, the
 * selected recipients and whether a successful response has arrived. The constructor rejects a
 * null query or list. equals and hashCode cover all four fields, so two instances with the same
 * values compare equal.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;

import java.util.List;

abstract class $AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel extends ChannelSelectRecipientsViewModelImpl.Parcel {

  private final int type;
  private final String query;
  private final List<ChannelComposeRecipient> selectedRecipients;
  private final boolean receivedSuccessfulResponse;

  /**
   * Throws NullPointerException for a null query or selectedRecipients, so the accessors below
   * never return null. type and the flag are primitives and need no check.
   */
  $AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel(
      int type,
      String query,
      List<ChannelComposeRecipient> selectedRecipients,
      boolean receivedSuccessfulResponse) {
    this.type = type;
    if (query == null) {
      throw new NullPointerException("Null query");
    }
    this.query = query;
    if (selectedRecipients == null) {
      throw new NullPointerException("Null selectedRecipients");
    }
    this.selectedRecipients = selectedRecipients;
    this.receivedSuccessfulResponse = receivedSuccessfulResponse;
  }

  @Override int type() {
    return type;
  }

  @Override String query() {
    return query;
  }

  @Override List<ChannelComposeRecipient> selectedRecipients() {
    return selectedRecipients;
  }

  @Override boolean receivedSuccessfulResponse() {
    return receivedSuccessfulResponse;
  }

  @Override
  public String toString() {
    return "Parcel{"
         + "type=" + type + ", "
         + "query=" + query + ", "
         + "selectedRecipients=" + selectedRecipients + ", "
         + "receivedSuccessfulResponse=" + receivedSuccessfulResponse
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ChannelSelectRecipientsViewModelImpl.Parcel through its accessors, not
    // only this class, so the subclass below and any other subclass compare equal when their
    // values match.
    if (o instanceof ChannelSelectRecipientsViewModelImpl.Parcel) {
      ChannelSelectRecipientsViewModelImpl.Parcel that = (ChannelSelectRecipientsViewModelImpl.Parcel) o;
      return (this.type == that.type())
           && (this.query.equals(that.query()))
           && (this.selectedRecipients.equals(that.selectedRecipients()))
           && (this.receivedSuccessfulResponse == that.receivedSuccessfulResponse());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by a multiply and then an XOR, so field order changes the result.
    // For example, the first two steps with type 2 give 1000003, then 1000003 ^ 2 = 1000001.
    int h = 1;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= query.hashCode();
    h *= 1000003;
    h ^= selectedRecipients.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= receivedSuccessfulResponse ? 1231 : 1237;
    return h;
  }

}
