/*
 * Groups a list of ChannelComposeRecipient, a message string and a list of UriUtils.Info into one
 * immutable value. Each field must be non-null, and equals and hashCode cover all three.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.utility.UriUtils;

import java.util.List;

abstract class $AutoValue_ChannelComposeViewModelImpl_Result extends ChannelComposeViewModelImpl.Result {

  private final List<ChannelComposeRecipient> recipients;
  private final String message;
  private final List<UriUtils.Info> media;

  /**
   * Arguments are null-checked in order, so the first null decides which field the
   * NullPointerException names. An empty list or an empty message is accepted.
   */
  $AutoValue_ChannelComposeViewModelImpl_Result(
      List<ChannelComposeRecipient> recipients,
      String message,
      List<UriUtils.Info> media) {
    if (recipients == null) {
      throw new NullPointerException("Null recipients");
    }
    this.recipients = recipients;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (media == null) {
      throw new NullPointerException("Null media");
    }
    this.media = media;
  }

  @Override
  public List<ChannelComposeRecipient> recipients() {
    return recipients;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public List<UriUtils.Info> media() {
    return media;
  }

  @Override
  public String toString() {
    return "Result{"
        + "recipients=" + recipients + ", "
        + "message=" + message + ", "
        + "media=" + media
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelComposeViewModelImpl.Result) {
      ChannelComposeViewModelImpl.Result that = (ChannelComposeViewModelImpl.Result) o;
      // Lists compare element by element in order, so the same recipients in a different order
      // make two results unequal.
      return (this.recipients.equals(that.recipients()))
           && (this.message.equals(that.message()))
           && (this.media.equals(that.media()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other values here, so equal results
    // get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= recipients.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= media.hashCode();
    return h;
  }

}
