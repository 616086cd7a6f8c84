/*
 * Keeps the channel settings view model alive across configuration changes and turns its patch
 * requests into network calls. onCreate builds the model from the activity intent and any saved
 * state, then pushes it into a behavior subject. It then subscribes to the model's patch stream,
 * so each (channel id, setting) pair starts a request whose success or failure is reported back to
 * the current model. onSaveInstanceState writes the model's state so a later onCreate can rebuild
 * it.
 */
package com.renlabex.families.android.fragment.messages.channel.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.entity.ChannelSetting;
import com.renlabex.families.android.model.entity.PatchChannelSettingBody;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Retained fragment that holds the {@link ChannelSettingsViewModelImpl}, saves its state and
 * performs the network requests that patch the channel's settings.
 */
public final class ChannelSettingsWorkerFragment extends BaseRetainedFragment
        implements ChannelSettingsViewModel.Provider {

    /**
     * Other fragments read the current model through channelSettingsViewModelObservable. Saving
     * and result handling read it with getValue(), which relies on onCreate having pushed a value
     * first.
     */
    private final BehaviorSubject<ChannelSettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // When getActivity() returns null, a null intent is passed and only the saved state is
        // available to with().
        Intent intent = activity != null ? activity.getIntent() : null;
        viewModelSubject.onNext(ChannelSettingsViewModelImpl.with(intent, savedInstanceState));

        bindToViewModel();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModelSubject.getValue().save(outState);
    }

    @Override public Observable<ChannelSettingsViewModel> channelSettingsViewModelObservable() {
        // This is the same subject typed as the interface; being a BehaviorSubject, it gives each
        // new subscriber the current model at once.
        return viewModelSubject.cast(ChannelSettingsViewModel.class);
    }

    private void bindToViewModel() {
        // switchMap follows only the current model's patch stream, and bindToLifecycle ends the
        // subscription with the fragment's lifecycle.
        viewModelSubject
                .switchMap(ChannelSettingsViewModelImpl::patchSettingObservable)
                .compose(this.bindToLifecycle())
                .subscribe(patchingData ->
                        patchSetting(patchingData.first, patchingData.second));
    }

    /**
     * For a boolean setting, the body carries the setting's current value. updateSetting runs only
     * after the request emits, so the model changes only on a successful response; errors go to
     * onError with the fragment context.
     */
    private void patchSetting(String channelId, ChannelSetting setting) {
        // Only boolean settings can be patched
        if (!setting.type().equals("boolean")) return;

        PatchChannelSettingBody body = PatchChannelSettingBody.create(setting.booleanSetting().value());

        RestUtils.api()
                .getChannels()
                .patchSetting(channelId, setting.id(), body)
                .compose(applyDefaultNetworkSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(
                        ignored -> viewModelSubject.getValue().updateSetting(setting),
                        error -> viewModelSubject.getValue().onError(getContext(), error));
    }
}
