/*
 * Header cell for one recipient group, holding the group and its position in the list.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.model.ChannelRecipientsGroup;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelSelectRecipientsTitleCellViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsTitleCellViewModel {

  private final ChannelRecipientsGroup group;
  private final int sectionIndex;

  ChannelSelectRecipientsTitleCellViewModelImpl(ChannelRecipientsGroup group,
      int sectionIndex) {
    this.group = group;
    this.sectionIndex = sectionIndex;
  }

  @Override
  public boolean displaySeparator() {
    // Every section except the first, at index 0, draws a separator above its header.
    return sectionIndex != 0;
  }

  @Override
  public CharSequence title() {
    // String.valueOf turns a null title into the text "null" rather than throwing.
    return String.valueOf(group.title);
  }
}
