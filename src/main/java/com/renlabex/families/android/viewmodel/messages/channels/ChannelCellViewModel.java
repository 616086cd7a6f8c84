package com.renlabex.families.android.viewmodel.messages.channels;

import com.renlabex.families.android.viewmodel.BaseViewModel;

/**
 * Shared type for every row in the channels list. It has no members of its own.
 */
public interface ChannelCellViewModel extends BaseViewModel {
}
