/*
 * Turns the parent's stream of settings groups into a flat list of row view models. Each emitted
 * group list is rebuilt from scratch into headers and boolean setting rows. Every boolean row is
 * wired to the parent's patch observer, so user changes flow back to the parent.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.ChannelSetting;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class ChannelSettingsCollectionViewModelImpl extends BaseViewModelImpl implements ChannelSettingsCollectionViewModel {

    private final Observable<List<? extends BaseViewModel>> dataSourceObservable;

    ChannelSettingsCollectionViewModelImpl(ChannelSettingsViewModelInternal viewModel) {
        dataSourceObservable = viewModel.settingsGroupsObservable().map(settingsGroups -> {
            // A group list of size 0 maps to an empty immutable list.
            if (CollectionUtils.size(settingsGroups) == 0) return Collections.<BaseViewModel>emptyList();

            final List<BaseViewModel> viewModels = new ArrayList<>();
            for (ChannelSettingsGroup settingsGroup : settingsGroups) {
                // A header row is added only when the group has a title or a description; a group
                // with neither shows its settings without a header.
                if (!TextUtils.isEmpty(settingsGroup.title()) || !TextUtils.isEmpty(settingsGroup.description())) {
                    viewModels.add(new ChannelSettingsGroupHeaderViewModelImpl(settingsGroup));
                }

                if (CollectionUtils.size(settingsGroup.settings()) > 0) {
                    for (ChannelSetting setting : settingsGroup.settings()) {
                        // Only the type "boolean" produces a row, and settings of any other type
                        // are skipped. Example: groups [A with boolean x and text y, an untitled
                        // group with boolean z] give [header A, row x, row z].
                        switch (setting.type()) {
                            case "boolean":
                                viewModels.add(
                                    new ChannelSettingsBooleanSettingViewModelImpl(
                                        setting, viewModel.patchSettingObserver()
                                    )
                                );
                        }
                    }
                }
            }

            return viewModels;
        }).compose(ReplayingShare.instance());
    }

    @Override
    public Observable<List<? extends BaseViewModel>> dataSourceObservable() {
        return dataSourceObservable;
    }

}
