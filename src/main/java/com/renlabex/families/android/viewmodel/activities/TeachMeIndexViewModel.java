/*
 * Public face of the video index screen: a refreshing flag, the row collection, back events, and
 * the refresh and back inputs. Provider and Subscriber hand this view model around as a stream.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface TeachMeIndexViewModel extends BaseViewModel {

    Observable<Boolean> showRefreshingObservable();

    TeachMeIndexCollectionViewModel collectionViewModel();

    Observable<Void> backObservable();

    void refresh();

    void back();

    interface Provider {
        Observable<TeachMeIndexViewModel> teachMeIndexViewModelObservable();
    }

    interface Subscriber {
        void onTeachMeIndexViewModelProvided(Observable<TeachMeIndexViewModel> observable);
    }
}
