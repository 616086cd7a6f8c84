/*
 * Drives a channel's action bar from the parent's stream of seed view models. Each seed's
 * recipient count and settings flag become optional overflow entries, combined into one shared
 * list, while a separate stream decides whether the overflow is enabled. Menu clicks and back are
 * forwarded to the parent, which performs the navigation.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

final class ChannelActionViewModelImpl extends BaseViewModelImpl implements ChannelActionViewModel {
    private final ChannelViewModelInternal parentViewModel;
    /**
     * Entries are (menu item id, label, icon drawable) tuples, built once in the constructor and
     * shared.
     */
    private final Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>>
            overflowDataSourceObservable;

    ChannelActionViewModelImpl(ChannelViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
        // Both sides follow the latest seed through switchMap, which drops the previous seed's
        // stream when a new one arrives, and ReplayingShare shares one upstream subscription and
        // replays the last list to new subscribers.
        this.overflowDataSourceObservable = Observable.combineLatest(
                parentViewModel.seedViewModelObservable()
                        .switchMap(ChannelSeedViewModel::recipientsCountObservable)
                        .distinctUntilChanged()
                        .map(recipientsCount -> {
                            // One recipient or fewer yields no entry (null); a count of 3 yields a
                            // recipients entry whose label is formatted with 3.
                            if (recipientsCount <= 1) {
                                return null;
                            } else {
                                return Tuple.create(
                                        R.id.channel_recipients,
                                        FamiliesApp.getApp().getString(R.string.channel_action_recipients,
                                                recipientsCount),
                                        R.drawable.ic_channel_recipients);
                            }
                        }),
                parentViewModel.seedViewModelObservable()
                        .switchMap(ChannelSeedViewModel::hasSettingsObservable)
                        .distinctUntilChanged()
                        .map(hasSettings -> {
                            // The settings entry appears only while the seed reports settings.
                            if (hasSettings) {
                                return Tuple.create(
                                        R.id.channel_settings,
                                        FamiliesApp.getApp().getString(R.string.channel_action_settings),
                                        R.drawable.ic_profile_settings);
                            } else {
                                return null;
                            }
                        }),
                (recipients, settings) -> {
                    // Recipients come before settings and nulls are skipped, so 1 recipient and no
                    // settings gives an empty list; combineLatest emits only after both sides have
                    // emitted once.
                    List<Tuple3<Integer, ? extends CharSequence, Integer>> items = new LinkedList<>();
                    if (recipients != null) {
                        items.add(recipients);
                    }
                    if (settings != null) {
                        items.add(settings);
                    }
                    return items;
                })
                .compose(ReplayingShare.instance());
    }

    @Override public Observable<? extends CharSequence> titleObservable(Context context) {
        // Built per call, so each call gets its own chain following the latest seed's title.
        return parentViewModel.seedViewModelObservable()
                .switchMap(seedViewModel -> seedViewModel.titleObservable(context));
    }

    @Override public Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>>
            overflowDataSourceObservable() {
        return overflowDataSourceObservable;
    }

    @Override public Observable<Boolean> overflowEnabledObservable() {
        // Enablement follows recipientsEnabledObservable, not the recipient count used for the
        // entries, and is true when either that or hasSettings is true.
        return Observable.combineLatest(
                parentViewModel.seedViewModelObservable()
                        .switchMap(ChannelSeedViewModel::recipientsEnabledObservable),
                parentViewModel.seedViewModelObservable()
                        .switchMap(ChannelSeedViewModel::hasSettingsObservable),
                (recipientsEnabled, hasSettings) -> {
                    return recipientsEnabled || hasSettings;
                });
    }

    @Override public void back() {
        parentViewModel.back();
    }

    /**
     * Ids match those placed in the overflow entries; any other id throws
     * IllegalArgumentException.
     */
    @Override public void onItemClicked(int id) {
        switch (id) {
            case R.id.channel_recipients: {
                parentViewModel.recipients();
                break;
            }
            case R.id.channel_settings: {
                parentViewModel.settings();
                break;
            }
            default: {
                throw new IllegalArgumentException("itemId == " + id);
            }
        }
    }
}
