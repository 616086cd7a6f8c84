/*
 * Lays out the channel settings list vertically and feeds its adapter with the collection view
 * model taken from the settings view model source provided last. The subject keeps the latest
 * source, switchMap follows only that one, and map takes out its collection view model.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSettingsRecyclerView extends RxRecyclerView implements ChannelSettingsViewModel.Subscriber {

    private final BehaviorSubject<Observable<ChannelSettingsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelSettingsCollectionViewModel> viewModelObservable = this.viewModelObservableSubject
            .switchMap(it -> it)
            .map(ChannelSettingsViewModel::collectionViewModel);

    public ChannelSettingsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelSettingsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the derived observable when the view is built, before any source
        // exists. It emits nothing until onChannelSettingsViewModelProvided pushes a source into
        // the subject.
        setAdapter(new ChannelSettingsRecyclerAdapter(this.viewModelObservable));
    }

    @Override
    public void onChannelSettingsViewModelProvided(Observable<ChannelSettingsViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }
}
