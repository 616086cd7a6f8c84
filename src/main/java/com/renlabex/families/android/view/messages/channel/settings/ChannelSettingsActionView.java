/*
 * Hosts the back control of the channel settings screen and sends each tap to the current action
 * view model's back method. A parent hands in an observable of settings view models. The subject
 * keeps the latest one, switchMap follows only the newest, and map takes out its action view
 * model. Clicks are wired once the view is attached, and RxLifecycleAndroid ends that subscription
 * when the view detaches.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsActionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSettingsActionView extends AppCompatFrameLayout implements ChannelSettingsViewModel.Subscriber {

    /**
     * Keeps the most recently provided source so a later subscriber still gets it, and a newer
     * source replaces the old one inside switchMap.
     */
    private final BehaviorSubject<Observable<ChannelSettingsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelSettingsActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(it -> it)
            .map(ChannelSettingsViewModel::actionViewModel);

    @BindView(R.id.back)
    View back;

    public ChannelSettingsActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelSettingsActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void onChannelSettingsViewModelProvided(Observable<ChannelSettingsViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // take(1) reads the current action view model once per tap, so a tap before any view model
        // exists waits instead of firing, and switchMap drops that pending wait if another tap
        // arrives.
        RxView.clicks(this.back)
                .switchMap(it -> this.viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelSettingsActionViewModel::back);
    }
}
