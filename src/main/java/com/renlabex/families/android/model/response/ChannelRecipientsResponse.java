/*
 * Holds the recipient groups for a channel. It does not override equals, so two instances are
 * equal only when they are the same object.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.model.Model;

import java.util.List;

public class ChannelRecipientsResponse extends Model {
  public ChannelRecipientsResponse(List<ChannelRecipientsGroup> recipients) {
    this.recipients = recipients;
  }

  public final List<ChannelRecipientsGroup> recipients;
}
