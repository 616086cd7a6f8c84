package com.renlabex.families.android.view.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexCollectionViewModel;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * Teach-me video list. The view model arrives through Subscriber after construction; the list
 * follows the latest one and reports the last visible row so the next page can be fetched.
 */
public final class TeachMeRecyclerView extends RxRecyclerView implements TeachMeIndexViewModel.Subscriber {

    private final BehaviorSubject<Observable<TeachMeIndexViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<TeachMeIndexCollectionViewModel> collectionViewModelObservable = viewModelObservableSubject
            .switchMap(observableViewModel -> observableViewModel)
            .map(TeachMeIndexViewModel::collectionViewModel);
    private final LinearLayoutManager layoutManager;

    public TeachMeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        setAdapter(new TeachMeRecyclerAdapter(collectionViewModelObservable));
    }

    public TeachMeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void onTeachMeIndexViewModelProvided(Observable<TeachMeIndexViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each scroll reports the last visible position to the current collection view model,
        // which decides when to fetch the next page.
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(this)
                .map(scroll -> layoutManager.findLastVisibleItemPosition())
                .switchMap(position -> collectionViewModelObservable.take(1)
                        .doOnNext(viewModel -> viewModel.setLastDisplayedChildPosition(position)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe();
    }
}
