/*
 * Marker type shared by every cell the compose list can show.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface ChannelComposeCellViewModel extends BaseViewModel {
}
