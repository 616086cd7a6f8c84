package com.renlabex.families.android.viewmodel.messages.channels;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelsEmptyViewModelImpl extends BaseViewModelImpl implements ChannelsEmptyViewModel {
  /**
   * Holds no state, so one shared instance serves every use.
   */
  static final ChannelsEmptyViewModelImpl INSTANCE = new ChannelsEmptyViewModelImpl();

  private ChannelsEmptyViewModelImpl() {}
}
