/*
 * Holds the list of filters returned as one response, with equality and hashing delegated to that
 * list.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class FiltersResponse extends Model {

  public final List<Filter> filters;

  public FiltersResponse(final List<Filter> filters) {
    this.filters = filters;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final FiltersResponse that = (FiltersResponse) o;
    // Null-tolerant: two responses whose lists are both null are equal, and a null list hashes to
    // 0.
    return filters != null ? filters.equals(that.filters) : that.filters == null;
  }

  @Override public int hashCode() {
    return filters != null ? filters.hashCode() : 0;
  }

  @Override public String toString() {
    return "FiltersResponse" + "{" + "filters=" + filters + '}';
  }
}
