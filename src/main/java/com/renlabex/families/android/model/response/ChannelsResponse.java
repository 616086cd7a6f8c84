/*
 * Holds a list of channels plus a meta block whose type adds a notification date to the base
 * message and status. equals, hashCode and toString look only at channels. Two responses with
 * equal lists but different meta therefore count as equal.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Channel;

import java.util.Date;
import java.util.List;

public final class ChannelsResponse extends ApiResponse<ChannelsResponse.Meta> {

  /**
   * The constructor sets only channels; meta stays null until it is assigned.
   */
  public ChannelsResponse(List<Channel> channels) {
    this.channels = channels;
  }

  public final List<Channel> channels;

  public static class Meta extends BaseMeta {

    public Meta(Date notificationDate) {
      this.notificationDate = notificationDate;
    }

    public final Date notificationDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelsResponse that = (ChannelsResponse) o;

    return channels != null ? channels.equals(that.channels) : that.channels == null;

  }

  @Override
  public int hashCode() {
    return channels != null ? channels.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelsResponse{" +
      "channels=" + channels +
      '}';
  }
}
