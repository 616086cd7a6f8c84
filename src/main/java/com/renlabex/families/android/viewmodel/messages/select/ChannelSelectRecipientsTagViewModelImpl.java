/*
 * Adapts a ChannelComposeRecipient to a tag. It reads the user's id and name from the recipient on
 * every call.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelSelectRecipientsTagViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsTagViewModel {

  private final ChannelComposeRecipient user;

  ChannelSelectRecipientsTagViewModelImpl(ChannelComposeRecipient user) {
    this.user = user;
  }

  @Override
  public String id() {
    // The id comes from the user descriptor, the same id the tags view model emits when the user
    // is unchecked.
    return user.getUserDescriptor().id();
  }

  @Override
  public String name() {
    return user.getDisplayName();
  }
}
