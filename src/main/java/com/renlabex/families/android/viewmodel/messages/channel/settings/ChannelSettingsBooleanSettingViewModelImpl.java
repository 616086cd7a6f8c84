/*
 * Backs one boolean setting row. The setting is held in a BehaviorSubject, so the name and value
 * streams replay it to each subscriber. setValue builds a patched copy and sends it to the
 * observer it was given without changing its own state. This row keeps showing the value it was
 * built with, and a changed value appears in the new row created when the owning list is rebuilt.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.model.entity.ChannelSetting;
import com.renlabex.families.android.model.entity.ChannelSettingBoolean;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;

final class ChannelSettingsBooleanSettingViewModelImpl extends BaseViewModelImpl implements ChannelSettingsBooleanSettingViewModel {

    private final Observable<ChannelSettingBoolean>  booleanSettingObservable;
    private final Observer<ChannelSetting>          patchSettingObserver;
    private final BehaviorSubject<ChannelSetting>    settingSubject;

    ChannelSettingsBooleanSettingViewModelImpl(ChannelSetting setting, Observer<ChannelSetting> patchSettingObserver) {
        settingSubject = BehaviorSubject.create(setting);
        this.patchSettingObserver = patchSettingObserver;

        // Settings without a boolean part are filtered out, so the name and value streams emit
        // nothing for them instead of failing on null.
        booleanSettingObservable = settingSubject.map(ChannelSetting::booleanSetting).filter(RxUtils.nonNull());
    }

    @Override
    public Observable<? extends CharSequence> nameObservable() {
        return booleanSettingObservable.map(ChannelSettingBoolean::name);
    }

    @Override
    public Observable<Boolean> valueObservable() {
        return booleanSettingObservable.map(ChannelSettingBoolean::value);
    }

    @Override
    public void setValue(boolean newValue) {
        // The patch copies only id and type, and the name falls back to an empty string when there
        // is no boolean part. Example: a setting with id s1 and name Mute, switched on, is sent as
        // id s1, the same type, name Mute and value true.
        final ChannelSetting setting = settingSubject.getValue();
        patchSettingObserver.onNext(
            ChannelSetting.builder()
                .setId(setting.id())
                .setType(setting.type())
                .setBooleanSetting(ChannelSettingBoolean.builder()
                    .setName(Optional.ofNullable(setting.booleanSetting()).map(ChannelSettingBoolean::name).orElse(""))
                    .setValue(newValue)
                    .build()
                ).build()
        );
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so rows for the same setting hash alike whatever their
        // value; a null id gives 0.
        ChannelSetting value = settingSubject.getValue();
        return value.id() != null ? value.id().hashCode() : 0;
    }

}
