package com.renlabex.families.android.viewmodel.messages.channels;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelsIndeterminateViewModelImpl extends BaseViewModelImpl
    implements ChannelsIndeterminateViewModel {
  /**
   * Holds no state, so one shared instance serves every use.
   */
  static final ChannelsIndeterminateViewModelImpl INSTANCE = new ChannelsIndeterminateViewModelImpl();

  private ChannelsIndeterminateViewModelImpl() {}
}
