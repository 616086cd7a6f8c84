/*
 * Holds the list of artwork categories from a response. equals, hashCode and toString depend only
 * on that list and handle null explicitly, so two instances with equal lists are equal.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.ArtworkCategory;
import com.renlabex.families.android.model.Model;

import java.util.List;

public final class ArtworkCategoriesResponse extends Model {

  public ArtworkCategoriesResponse(List<ArtworkCategory> artworkCategories) {
    this.artworkCategories = artworkCategories;
  }

  public final List<ArtworkCategory> artworkCategories;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkCategoriesResponse that = (ArtworkCategoriesResponse) o;

    // A null list equals only another null list; otherwise List.equals compares element by element
    // in order.
    return artworkCategories != null ? artworkCategories.equals(that.artworkCategories) : that.artworkCategories == null;
  }

  @Override
  public int hashCode() {
    return artworkCategories != null ? artworkCategories.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ArtworkCategoriesResponse{" +
      "artworkCategories=" + artworkCategories +
      '}';
  }
}
