/*
 * Hosts the settings list in a vertical layout and hands its adapter a BehaviorSubject as the view
 * model stream. A provided view model stream is forwarded into the subject until the view is
 * detached, and the subject replays the latest model to the adapter whenever it subscribes.
 */
package com.renlabex.families.android.view.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SettingsRecyclerView extends RxRecyclerView implements SettingsViewModel.Subscriber {

    //
    // Members
    //

    private final BehaviorSubject<SettingsViewModel> viewModelSubject;

    //
    // Lifecycle
    //

    public SettingsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelSubject = BehaviorSubject.create();

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Row changes do not change the view's own size, so layout can skip measuring the list
        // again.
        setHasFixedSize(true);
        setAdapter(new SettingsRecyclerAdapter(viewModelSubject));
        // No change animations run when the adapter replaces its whole list.
        setItemAnimator(null);
    }

    //
    // SettingsViewModel.Subscriber
    //

    @Override
    public void onSettingsViewModelProvided(Observable<SettingsViewModel> viewModelObservable) {
        viewModelObservable.compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModelSubject::onNext);
    }

}
