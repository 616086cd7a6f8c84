package com.renlabex.families.android.model;

import java.util.List;

/**
 * A named group of artwork previews on a pack's promo page.
 */
public final class ArtworkSection extends Model {
  public final String name;
  public final List<String> imageUrls;

  public ArtworkSection(String name, List<String> imageUrls) {
    this.name = name;
    this.imageUrls = imageUrls;
  }
}
