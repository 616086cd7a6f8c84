/*
 * Extends the public screen contract with the two hooks the collection view model needs: the
 * stream of settings groups it turns into rows, and the observer its boolean rows send patched
 * settings to.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.model.entity.ChannelSetting;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;

import java.util.List;

import rx.Observable;
import rx.Observer;

public interface ChannelSettingsViewModelInternal extends ChannelSettingsViewModel {

    Observable<List<ChannelSettingsGroup>>  settingsGroupsObservable();
    Observer<ChannelSetting>                patchSettingObserver();

}
