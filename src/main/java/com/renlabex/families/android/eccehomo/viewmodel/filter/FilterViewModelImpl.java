/*
 * Wraps each available filter in a selectable entry and routes selection state and actions through
 * the parent editor view model. Selection is read from the parent's current filter and changed by
 * suggesting a filter. Tapping the filter that is already suggested opens the adjustment state
 * instead, except for the no-filter entry.
 */
package com.renlabex.families.android.eccehomo.viewmodel.filter;

import android.net.Uri;

import com.renlabex.families.android.eccehomo.model.filter.Filters;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModelInternal;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;

public final class FilterViewModelImpl extends BaseViewModelImpl implements FilterViewModel {
    private final EcceHomoViewModelInternal parentViewModel;

    public FilterViewModelImpl(EcceHomoViewModelInternal internal) {
        parentViewModel = internal;
    }

    @Override
    public Observable<List<SelectFilterViewModel>> filtersObservable() {
        // New entry view models are built for every emitted filter list, so entries from different
        // emissions are distinct objects.
        return Filters.filtersObservable()
                .map(filters -> Sequence.of(filters).map(filter -> new SelectFilterViewModelImpl(this, filter)));
    }

    Observable<Uri> sourceUriObservable() {
        return parentViewModel.sourceUriObservable();
    }

    /**
     * Emits for each value of the parent's filter stream, including repeats of the same answer.
     */
    Observable<Boolean> isSelectedFilterObservable(Filter filter) {
        return parentViewModel.filterObservable()
                .map(selectedFilter -> selectedFilter.equals(filter));
    }

    boolean isSelectedFilter(Filter filter) {
        return parentViewModel.getSuggestedFilter().equals(filter);
    }

    /**
     * Works in two taps: the first suggests the filter, and a second tap on the same filter pushes
     * the FILTER_ADJUST state. Filters.NONE has nothing to adjust, so a second tap on it does
     * nothing.
     */
    void select(Filter filter) {
        if (parentViewModel.getSuggestedFilter().equals(filter)) {
            if (!filter.equals(Filters.NONE)) {
                parentViewModel.pushState(parentViewModel.generateLegacyState(States.FILTER_ADJUST));
            }
        } else {
            parentViewModel.suggestFilter(filter);
        }
    }
}
