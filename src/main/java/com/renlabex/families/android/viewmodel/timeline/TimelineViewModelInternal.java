package com.renlabex.families.android.viewmodel.timeline;

import androidx.annotation.NonNull;

import rx.Observable;

interface TimelineViewModelInternal extends TimelineViewModelWorker {

    @NonNull
    Observable<Boolean> isSelectedTabObservable(@NonNull TimelineCollectionTabViewModel tab);
}
