/*
 * Wraps one channel item and delegates equals, hashCode and toString to it, so wrappers compare by
 * the item's own equality.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Model;

public final class ChannelItemResponse extends Model {

  public ChannelItemResponse(ChannelItem item) {
    this.item = item;
  }

  public final ChannelItem item;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelItemResponse that = (ChannelItemResponse) o;

    return item != null ? item.equals(that.item) : that.item == null;

  }

  @Override
  public int hashCode() {
    // A null item hashes to 0, which matches equals treating two null items as equal.
    return item != null ? item.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelItemResponse{" +
      "item=" + item +
      '}';
  }
}
