/*
 * Builds the create-channel request from compose recipients by collecting their user ids into a
 * nested channel object for Gson to serialize.
 */
package com.renlabex.families.android.model.request.channel;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of POST channels: the users to start a conversation with.
 */
public final class ChannelCreateBody extends Model {

  public final ChannelCreateBodyInner channel = new ChannelCreateBodyInner();

  public ChannelCreateBody(List<ChannelComposeRecipient> recipients) {
    // One id per recipient, in list order; duplicates are kept, and an empty list gives an empty
    // userIds.
    for (ChannelComposeRecipient recipient : recipients) {
      channel.userIds.add(recipient.getUserDescriptor().id());
    }
  }

  public static class ChannelCreateBodyInner extends Model {
    public final List<String> userIds = new ArrayList<>();
  }
}
