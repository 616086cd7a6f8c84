/*
 * Contract for the screen's action bar, whose single method requests navigation back.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface ChannelSettingsActionViewModel extends BaseViewModel {

    void back();

}
