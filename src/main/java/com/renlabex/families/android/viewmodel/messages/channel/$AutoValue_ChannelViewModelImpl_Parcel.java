/*
 * Immutable holder of a single ChannelSeedViewModel for ChannelViewModelImpl.Parcel, with
 * value-based toString, equals and hashCode over that one field.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

abstract class $AutoValue_ChannelViewModelImpl_Parcel extends ChannelViewModelImpl.Parcel {
  private final ChannelSeedViewModel seedViewModel;

  $AutoValue_ChannelViewModelImpl_Parcel(
      ChannelSeedViewModel seedViewModel) {
    if (seedViewModel == null) {
      // A null seed is rejected at construction, so the accessor, equals and hashCode never meet
      // null.
      throw new NullPointerException("Null seedViewModel");
    }
    this.seedViewModel = seedViewModel;
  }

  @Override
  ChannelSeedViewModel seedViewModel() {
    return seedViewModel;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "seedViewModel=" + seedViewModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ChannelViewModelImpl.Parcel, compared through its accessor, not
    // only this class.
    if (o instanceof ChannelViewModelImpl.Parcel) {
      ChannelViewModelImpl.Parcel that = (ChannelViewModelImpl.Parcel) o;
      return (this.seedViewModel.equals(that.seedViewModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Since h starts at 1, the hash is 1000003 XOR the seed's hash.
    h *= 1000003;
    h ^= this.seedViewModel.hashCode();
    return h;
  }
}
