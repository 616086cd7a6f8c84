/*
 * Immutable value holder for a promo's artwork pack and optional SKU, with field-based equality
 * and hashing.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import com.renlabex.families.android.model.ArtworkPack;

abstract class $AutoValue_PromoViewModelImpl_Parcel extends PromoViewModelImpl.Parcel {

  private final ArtworkPack artworkPack;
  private final String sku;

  $AutoValue_PromoViewModelImpl_Parcel(
      ArtworkPack artworkPack,
      String sku) {
    // The pack is required, while the SKU may be null and stays null.
    if (artworkPack == null) {
      throw new NullPointerException("Null artworkPack");
    }
    this.artworkPack = artworkPack;
    this.sku = sku;
  }

  @Override
  ArtworkPack artworkPack() {
    return artworkPack;
  }

  @Override
  String sku() {
    return sku;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "artworkPack=" + artworkPack + ", "
        + "sku=" + sku
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromoViewModelImpl.Parcel) {
      PromoViewModelImpl.Parcel that = (PromoViewModelImpl.Parcel) o;
      // Equality holds against any Parcel implementation, compared through its accessors, and two
      // null SKUs count as equal.
      return (this.artworkPack.equals(that.artworkPack()))
           && (this.sku == null ? that.sku() == null : this.sku.equals(that.sku()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash; a null SKU
    // contributes 0.
    h *= 1000003;
    h ^= this.artworkPack.hashCode();
    h *= 1000003;
    h ^= (sku == null) ? 0 : this.sku.hashCode();
    return h;
  }

}
