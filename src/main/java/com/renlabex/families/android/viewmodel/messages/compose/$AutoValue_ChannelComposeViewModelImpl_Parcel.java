/*
 * Holds a seed view model, a message string, a list of attachments and a flag telling whether the
 * soft keyboard was force-shown, all as one immutable value. Every field except the boolean must
 * be non-null. equals and hashCode cover all four fields.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import java.util.List;

abstract class $AutoValue_ChannelComposeViewModelImpl_Parcel extends ChannelComposeViewModelImpl.Parcel {

  private final ChannelComposeSeedViewModel seedViewModel;
  private final String message;
  private final List<ChannelComposeViewModelImpl.AttachmentParcel> attachments;
  private final boolean hasForceShownSoftKeyboard;

  /**
   * A null seedViewModel, message or attachments throws NullPointerException naming that field.
   * The list reference is stored as given, so later changes to that list show through
   * attachments().
   */
  $AutoValue_ChannelComposeViewModelImpl_Parcel(
      ChannelComposeSeedViewModel seedViewModel,
      String message,
      List<ChannelComposeViewModelImpl.AttachmentParcel> attachments,
      boolean hasForceShownSoftKeyboard) {
    if (seedViewModel == null) {
      throw new NullPointerException("Null seedViewModel");
    }
    this.seedViewModel = seedViewModel;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (attachments == null) {
      throw new NullPointerException("Null attachments");
    }
    this.attachments = attachments;
    this.hasForceShownSoftKeyboard = hasForceShownSoftKeyboard;
  }

  @Override
  ChannelComposeSeedViewModel seedViewModel() {
    return seedViewModel;
  }

  @Override
  String message() {
    return message;
  }

  @Override
  List<ChannelComposeViewModelImpl.AttachmentParcel> attachments() {
    return attachments;
  }

  @Override
  boolean hasForceShownSoftKeyboard() {
    return hasForceShownSoftKeyboard;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "seedViewModel=" + seedViewModel + ", "
        + "message=" + message + ", "
        + "attachments=" + attachments + ", "
        + "hasForceShownSoftKeyboard=" + hasForceShownSoftKeyboard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelComposeViewModelImpl.Parcel) {
      ChannelComposeViewModelImpl.Parcel that = (ChannelComposeViewModelImpl.Parcel) o;
      // The attachment lists compare by List.equals, so both must hold equal elements in the same
      // order.
      return (this.seedViewModel.equals(that.seedViewModel()))
           && (this.message.equals(that.message()))
           && (this.attachments.equals(that.attachments()))
           && (this.hasForceShownSoftKeyboard == that.hasForceShownSoftKeyboard());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= seedViewModel.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= attachments.hashCode();
    h *= 1000003;
    // The flag contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= hasForceShownSoftKeyboard ? 1231 : 1237;
    return h;
  }

}
