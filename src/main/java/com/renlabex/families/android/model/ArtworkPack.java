package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.Media;

import java.util.List;

/**
 * An artwork pack of the store: what the promo page shows, its store product ids and where its
 * zip is downloaded from.
 */
public final class ArtworkPack extends Model {
  public final String id;
  public final String name;
  public final String description;
  public final boolean isFree;
  public final Skus skus;
  public final String iconUrl;
  public final Media featureMedium;
  public final Media promoMedium;
  public final String packZipUrl;
  public final List<ArtworkSection> artworkSections;

  public ArtworkPack(String id, String name, String description, boolean isFree, Skus skus, String iconUrl,
      Media featureMedium, Media promoMedium, String packZipUrl, List<ArtworkSection> artworkSections) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.isFree = isFree;
    this.skus = skus;
    this.iconUrl = iconUrl;
    this.featureMedium = featureMedium;
    this.promoMedium = promoMedium;
    this.packZipUrl = packZipUrl;
    this.artworkSections = artworkSections;
  }

  /**
   * Packs are told apart by id.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkPack that = (ArtworkPack) o;

    return id != null ? id.equals(that.id) : that.id == null;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  /**
   * The pack's product id in each store.
   */
  public static final class Skus extends Model {
    public final String googlePlay;

    public Skus(String googlePlay) {
      this.googlePlay = googlePlay;
    }
  }
}
