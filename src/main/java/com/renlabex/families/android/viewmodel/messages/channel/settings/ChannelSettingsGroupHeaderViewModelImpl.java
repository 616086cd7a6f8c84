/*
 * Backs a header row for one settings group, replaying the group from a BehaviorSubject so the
 * title and description streams emit to each subscriber.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class ChannelSettingsGroupHeaderViewModelImpl extends BaseViewModelImpl implements ChannelSettingsGroupHeaderViewModel {

    private final BehaviorSubject<ChannelSettingsGroup> groupSubject;

    ChannelSettingsGroupHeaderViewModelImpl(ChannelSettingsGroup settingsGroup) {
        groupSubject = BehaviorSubject.create(settingsGroup);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        // distinctUntilChanged drops repeats, so a subscriber sees each title once unless it
        // changes.
        return groupSubject.map(ChannelSettingsGroup::title).distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable() {
        return groupSubject.map(ChannelSettingsGroup::description).distinctUntilChanged();
    }

    @Override
    public int hashCode() {
        ChannelSettingsGroup value = groupSubject.getValue();
        // Hash over the displayed title and description.
        int hash = value.title() != null ? value.title().hashCode() : 0;
        // Combined as 31 * hash(title) + hash(description), with a null part counting as 0; for
        // example, a null title and a null description give 0.
        hash = 31 * hash + (value.description() != null ? value.description().hashCode() : 0);
        return hash;
    }

}
