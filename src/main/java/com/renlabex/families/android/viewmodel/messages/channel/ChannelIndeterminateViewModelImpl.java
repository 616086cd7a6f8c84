/*
 * Stateless indeterminate cell shared through the single INSTANCE; the private constructor keeps
 * other code from creating more.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class ChannelIndeterminateViewModelImpl extends BaseViewModelImpl implements ChannelIndeterminateViewModel {
    static final ChannelIndeterminateViewModelImpl INSTANCE = new ChannelIndeterminateViewModelImpl();

    private ChannelIndeterminateViewModelImpl() {}
}
