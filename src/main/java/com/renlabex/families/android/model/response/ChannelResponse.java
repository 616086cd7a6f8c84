/*
 * Wraps one channel and delegates equals, hashCode and toString to it, treating a null channel as
 * equal only to another null one.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.Model;

public final class ChannelResponse extends Model {

  public ChannelResponse(Channel channel) {
    this.channel = channel;
  }

  public final Channel channel;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelResponse that = (ChannelResponse) o;

    return channel != null ? channel.equals(that.channel) : that.channel == null;

  }

  @Override
  public int hashCode() {
    // hashCode uses the same field as equals, so equal instances land in the same bucket in
    // hash-based sets and maps.
    return channel != null ? channel.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelResponse{" +
      "channel=" + channel +
      '}';
  }
}
