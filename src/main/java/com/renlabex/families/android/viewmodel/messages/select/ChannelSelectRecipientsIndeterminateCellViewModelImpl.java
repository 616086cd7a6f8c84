/*
 * Stateless loading cell. It has a private constructor and one shared INSTANCE, so every list that
 * shows loading holds the same object.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelSelectRecipientsIndeterminateCellViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsIndeterminateCellViewModel {

  static final ChannelSelectRecipientsIndeterminateCellViewModelImpl INSTANCE =
      new ChannelSelectRecipientsIndeterminateCellViewModelImpl();

  private ChannelSelectRecipientsIndeterminateCellViewModelImpl() {
    // no-op
  }
}
