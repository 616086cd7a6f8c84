/*
 * Holds a store category's name and its pack list, with equality and hashing over both fields;
 * either field may be null.
 */
package com.renlabex.families.android.model;

import java.util.List;

/**
 * A store category and its artwork packs.
 */
public final class ArtworkCategory extends Model {
  public final String name;
  public final List<ArtworkPack> artworkPacks;

  public ArtworkCategory(String name, List<ArtworkPack> artworkPacks) {
    this.name = name;
    this.artworkPacks = artworkPacks;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkCategory that = (ArtworkCategory) o;

    // Null-safe comparison: two null names count as equal.
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    return artworkPacks != null ? artworkPacks.equals(that.artworkPacks) : that.artworkPacks == null;
  }

  @Override
  public int hashCode() {
    int result = name != null ? name.hashCode() : 0;
    // Standard 31-multiplier hash; with both fields null the result is 31 * 0 + 0 = 0.
    result = 31 * result + (artworkPacks != null ? artworkPacks.hashCode() : 0);
    return result;
  }
}
