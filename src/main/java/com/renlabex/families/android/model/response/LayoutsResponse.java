/*
 * Holds the list of capture layouts. equals, hashCode and toString rely only on that list and
 * handle null explicitly.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.model.capture.layouts.Layout;

import java.util.List;

public final class LayoutsResponse extends Model {

  public LayoutsResponse(List<Layout> layouts) {
    this.layouts = layouts;
  }

  public final List<Layout> layouts;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LayoutsResponse that = (LayoutsResponse) o;

    // Equality is element by element in order, so the same layouts in a different order make two
    // responses unequal.
    return layouts != null ? layouts.equals(that.layouts) : that.layouts == null;
  }

  @Override
  public int hashCode() {
    return layouts != null ? layouts.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "LayoutsResponse{" +
        "layouts=" + layouts +
        '}';
  }
}
