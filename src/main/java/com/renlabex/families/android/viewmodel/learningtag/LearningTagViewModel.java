/*
 * Contract for a view model that shows a learning tag's title and description and signals back
 * navigation. Provider and Subscriber pass the view model around as an observable.
 */
package com.renlabex.families.android.viewmodel.learningtag;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface LearningTagViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable();

    Observable<? extends CharSequence> descriptionObservable();

    void back();

    Observable<Void> backObservable();

    interface Provider {
        Observable<LearningTagViewModel> learningTagViewModelObservable();
    }

    interface Subscriber {
        void onLearningTagViewModelProvided(Observable<LearningTagViewModel> learningTagViewModelObservable);
    }
}
