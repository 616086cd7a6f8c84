/*
 * Holds one page of channel items; equality and hashing use only that list, so item order matters.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Model;

import java.util.List;

public final class ChannelPageResponse extends Model {

  public ChannelPageResponse(List<ChannelItem> items) {
    this.items = items;
  }

  public final List<ChannelItem> items;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelPageResponse that = (ChannelPageResponse) o;

    return items != null ? items.equals(that.items) : that.items == null;

  }

  @Override
  public int hashCode() {
    // A null list hashes to 0, while an empty list hashes to 1 under the List contract; equals
    // also keeps the two apart.
    return items != null ? items.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelPageResponse{" +
      "items=" + items +
      '}';
  }
}
