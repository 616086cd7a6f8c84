/*
 * Memberless marker type for view models that serve as channel list cells.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface ChannelCellViewModel extends BaseViewModel {
}
