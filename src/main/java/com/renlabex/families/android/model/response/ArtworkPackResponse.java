/*
 * Wraps one artwork pack and delegates equality, hashing and text form to that pack. A null pack
 * is equal only to another null pack and hashes to 0.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.Model;

public final class ArtworkPackResponse extends Model {

  public ArtworkPackResponse(ArtworkPack artworkPack) {
    this.artworkPack = artworkPack;
  }

  public final ArtworkPack artworkPack;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkPackResponse that = (ArtworkPackResponse) o;

    return artworkPack != null ? artworkPack.equals(that.artworkPack) : that.artworkPack == null;
  }

  @Override
  public int hashCode() {
    // Equal instances always get equal hashes because both equals and hashCode use only
    // artworkPack.
    return artworkPack != null ? artworkPack.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ArtworkPackResponse{" +
      "artworkPack=" + artworkPack +
      '}';
  }
}
