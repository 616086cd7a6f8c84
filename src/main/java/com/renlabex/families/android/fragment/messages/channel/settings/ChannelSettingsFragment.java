/*
 * Shows the channel settings list by handing a stream of view models to the recycler view. A
 * provider supplies that stream through the subscriber callback, and the fragment keeps it in a
 * behavior subject, so the recycler view can be wired in onViewCreated whether the provider calls
 * before or after the view exists.
 */
package com.renlabex.families.android.fragment.messages.channel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.messages.channel.settings.ChannelSettingsRecyclerView;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSettingsFragment extends BaseFragment implements ChannelSettingsViewModel.Subscriber {

    @BindView(R.id.recycler_view) ChannelSettingsRecyclerView recyclerView;

    /**
     * Holds the latest provided observable and replays it to later subscribers, such as a
     * recreated view.
     */
    private final BehaviorSubject<Observable<ChannelSettingsViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * switchMap drops the previous source whenever a new one is provided, so only the newest
     * provider's models flow on.
     */
    private final Observable<ChannelSettingsViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_channel_settings);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.onChannelSettingsViewModelProvided(viewModelObservable);
    }

    @Override public void onChannelSettingsViewModelProvided(Observable<ChannelSettingsViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
