/*
 * Root view model of the channel settings screen, built from a parcel that carries a channel id
 * and its settings groups. The groups live in a BehaviorSubject that feeds the collection view
 * model. User edits from boolean rows arrive on patchSettingSubject and leave through
 * patchSettingObservable, paired with the channel id. Callers report results back through
 * updateSetting, which rewrites the stored groups and re-emits them, or through onError, which
 * emits a toast message; save writes the current state back so that with can restore it.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.entity.ChannelSetting;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.ChannelSettingsChangeDispatchUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelSettingsViewModelImpl extends BaseViewModelImpl implements ChannelSettingsViewModelInternal {

    private final String                            channelId;
    private final ChannelSettingsCollectionViewModel collectionViewModel;
    private final ChannelSettingsActionViewModel    actionViewModel;
    private final PublishSubject<Void>              backSubject;
    private final BehaviorSubject<List<ChannelSettingsGroup>>   settingsGroupsSubject;
    private final PublishSubject<CharSequence>      toastMessageSubject;
    private final PublishSubject<ChannelSetting>    patchSettingSubject;

    /**
     * Saved state wins over the intent: a non-null bundle without the parcel key yields null
     * without falling back to the intent, and this method then throws IllegalArgumentException.
     */
    public static ChannelSettingsViewModelImpl with(Intent intent, Bundle savedInstanceState) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);
        if (parcel == null) throw new IllegalArgumentException(
            "Could not create parcel from intent " + intent + " and savedState " + savedInstanceState
        );
        return new ChannelSettingsViewModelImpl(parcel);
    }

    private ChannelSettingsViewModelImpl(Parcel parcel) {
        channelId = parcel.channelId();
        settingsGroupsSubject = BehaviorSubject.create(parcel.settingsGroups());
        backSubject = PublishSubject.create();
        patchSettingSubject = PublishSubject.create();
        toastMessageSubject = PublishSubject.create();
        // The subjects must exist before this line, because the collection's constructor
        // immediately calls settingsGroupsObservable on this object.
        collectionViewModel = new ChannelSettingsCollectionViewModelImpl(this);
        actionViewModel = new ChannelSettingsActionViewModelImpl(backSubject);
    }

    public void save(Bundle bundle) {
        // Snapshots the channel id and the latest emitted groups, including any change applied by
        // updateSetting.
        Parcel.save(bundle, this);
    }

    @Override
    public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public ChannelSettingsCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    @Override
    public ChannelSettingsActionViewModel actionViewModel() {
        return actionViewModel;
    }

    @Override
    public Observable<List<ChannelSettingsGroup>> settingsGroupsObservable() {
        // distinctUntilChanged suppresses a group list equal to the previous one, so the list is
        // not rebuilt for unchanged data.
        return settingsGroupsSubject.distinctUntilChanged();
    }

    @Override
    public Observer<ChannelSetting> patchSettingObserver() {
        return patchSettingSubject;
    }

    // region Networking
    public Observable<Tuple2<String, ChannelSetting>> patchSettingObservable() {
        return patchSettingSubject.map(setting -> Tuple.create(channelId, setting));
    }

    public void onError(Context context, Throwable error) {
        String message;

        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;

            // An HTTP failure shows a message containing the status code; any other error gets the
            // generic save message.
            message = context.getString(R.string.channel_settings_save_error_http, httpException.code());
        } else {
            message = context.getString(R.string.channel_settings_save_error);
        }

        toastMessageSubject.onNext(message);
    }

    public void updateSetting(ChannelSetting setting) {
        int changedGroupIndex, changedSettingIndex = 0;
        // A copy, so the list already held by the subject is never mutated.
        List<ChannelSettingsGroup> settingsGroups = new ArrayList<>(settingsGroupsSubject.getValue());

        loop: for (changedGroupIndex = 0; changedGroupIndex < settingsGroups.size(); changedGroupIndex++) {
            List<ChannelSetting> settings = settingsGroups.get(changedGroupIndex).settings();

            for (changedSettingIndex = 0; changedSettingIndex < settings.size(); changedSettingIndex++) {
                // TextUtils.equals treats two null ids as equal, so a null id matches the first
                // setting whose id is also null.
                if (TextUtils.equals(setting.id(), settings.get(changedSettingIndex).id())) {
                    break loop;
                }
            }
        }

        // If no id matched, the outer loop ran to completion and the index equals the group count,
        // so nothing changes. Example: groups [[a, b], [c]] and id c stop at group 1, setting 0,
        // while an unknown id leaves the index at 2.
        if (changedGroupIndex != settingsGroups.size()) {
            ChannelSettingsGroup changedGroup = settingsGroups.get(changedGroupIndex);
            List<ChannelSetting> settings = new ArrayList<>(changedGroup.settings());
            settings.set(changedSettingIndex, setting);
            // The group is rebuilt with a copied settings list rather than edited in place, which
            // leaves earlier emitted values intact.
            settingsGroups.set(changedGroupIndex,
                               ChannelSettingsGroup.create(changedGroup.description(), changedGroup.title(), settings));
            // If the new setting equals the old one, distinctUntilChanged downstream hides this
            // emission, but the change is still dispatched below.
            settingsGroupsSubject.onNext(settingsGroups);

            ChannelSettingsChangeDispatchUtils.dispatchChange(channelId, settingsGroups);
        }
    }

    // endregion

    abstract static class Parcel implements Parcelable {

        /**
         * Single key under which the parcel is stored in both saved state and intent extras.
         */
        private static final String PARCEL_KEY = "ChannelSettingsViewModelImpl.Parcel";

        abstract String channelId();

        abstract List<ChannelSettingsGroup> settingsGroups();

        private static Parcel create(ChannelSettingsViewModelImpl viewModel) {
            return create(viewModel.channelId, viewModel.settingsGroupsSubject.getValue());
        }

        private static Parcel create(String channelId, List<ChannelSettingsGroup> settingsGroups) {
            return new AutoValue_ChannelSettingsViewModelImpl_Parcel(channelId, settingsGroups);
        }

        static Parcel from(Intent intent, Bundle savedInstanceState) {
            // Returns null when neither source is given, or when the chosen source lacks the key.
            if (savedInstanceState != null) return savedInstanceState.getParcelable(PARCEL_KEY);
            if (intent != null) return intent.getParcelableExtra(PARCEL_KEY);
            return null;
        }

        private static void save(Bundle bundle, ChannelSettingsViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, Parcel.create(viewModel));
        }

        private static void save(Bundle bundle, String channelId, List<ChannelSettingsGroup> settingsGroups) {
            bundle.putParcelable(PARCEL_KEY, Parcel.create(channelId, settingsGroups));
        }

    }

    public static final class Builder {

        private final String channelId;
        private final List<ChannelSettingsGroup> settingsGroups;

        /**
         * Copies the channel's id and groups; a null for either makes build throw
         * NullPointerException from the parcel constructor.
         */
        public Builder(Channel channel) {
            this.channelId = channel.id;
            this.settingsGroups = channel.settingsGroups;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            // The bundle holds the parcel under the same key that Parcel.from reads.
            Parcel.save(bundle, channelId, settingsGroups);
            return bundle;
        }

    }

}
