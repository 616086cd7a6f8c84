/*
 * Read-only view of the parent's layout list. The parent's layoutViewModelsObservable field is
 * read once at construction, so the parent must set it before building this. Each emitted list is
 * copied into a new unmodifiable list typed as the public interface.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class CaptureLayoutsMenuViewModelImpl extends BaseViewModelImpl implements CaptureLayoutsMenuViewModel {
    private final Observable<List<CaptureLayoutsLayoutViewModelImpl>> layoutViewModelsObservable;

    CaptureLayoutsMenuViewModelImpl(CaptureLayoutsViewModelImpl parentViewModel) {
        layoutViewModelsObservable = parentViewModel.layoutViewModelsObservable;
    }

    @Override
    public Observable<List<CaptureLayoutsLayoutViewModel>> layoutViewModelsObservable() {
        return layoutViewModelsObservable
                .map(implViewModels -> {
                    // The copy widens the element type from the Impl class to the interface, which
                    // a List of Impl cannot simply be cast to.
                    List<CaptureLayoutsLayoutViewModel> viewModels = new ArrayList<>(implViewModels.size());
                    for (CaptureLayoutsLayoutViewModelImpl implViewModel : implViewModels) {
                        viewModels.add(implViewModel);
                    }

                    return Collections.unmodifiableList(viewModels);
                });
    }
}
