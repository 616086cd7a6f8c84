/*
 * Binds one filter to its picker entry and passes the source image, selection state and select
 * action through to the parent filter view model. The pipeline stream is built once per entry,
 * produced on the computation scheduler and delivered on the Android main thread. Name and
 * adjustability are fixed by the filter and emitted once.
 */
package com.renlabex.families.android.eccehomo.viewmodel.filter;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.eccehomo.model.filter.Filters;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class SelectFilterViewModelImpl extends BaseViewModelImpl implements SelectFilterViewModel {
    private final FilterViewModelImpl parentViewModel;
    private final Observable<Pipeline> pipelineObservable;
    private final Filter filter;

    SelectFilterViewModelImpl(FilterViewModelImpl parentViewModel, Filter filter) {
        this.parentViewModel = parentViewModel;
        this.filter = filter;

        // Schedulers are set here, so views can subscribe without blocking the main thread while
        // the pipeline is built.
        pipelineObservable = Filters.asPipelineObservable(filter)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Uri> sourceUriObservable() {
        return parentViewModel.sourceUriObservable();
    }

    @Override
    public Observable<Pipeline> pipelineObservable() {
        return pipelineObservable;
    }

    @Override
    public Observable<? extends CharSequence> nameObservable(Context context) {
        // Looked up from the filter's string resource with the caller's context on every call, so
        // the name follows that context's locale.
        return Observable.just(context.getString(filter.localizedFilterKey()));
    }

    @Override
    public Observable<Boolean> isSelectedObservable() {
        return parentViewModel.isSelectedFilterObservable(filter);
    }

    @Override
    public Observable<Boolean> isAdjustableObservable() {
        // Only the no-filter entry reports false, which matches FilterViewModelImpl.select
        // skipping the adjust state for it.
        return Observable.just(!filter.equals(Filters.NONE));
    }

    @Override
    public boolean isSelected() {
        return parentViewModel.isSelectedFilter(filter);
    }

    @Override
    public void select() {
        parentViewModel.select(filter);
    }
}
