/*
 * Wraps one Layout as a choosable entry. On construction it builds one image slot per layout
 * position, in position order, all sharing the parent view model. It also derives its selected
 * flag from the parent's selected-layout stream. Equality and hashing follow the wrapped layout,
 * and the selection comparison relies on that. setSources fills the slots by index, and
 * canCaptureObservable reports whether every slot has a source.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class CaptureLayoutsLayoutViewModelImpl extends BaseViewModelImpl implements CaptureLayoutsLayoutViewModel {
    private final Layout layout;
    private final CaptureLayoutsViewModelImpl parentViewModel;
    private final List<CaptureLayoutsImageViewModelImpl> imageViewModels;
    private final Observable<Boolean> selectedObservable;

    CaptureLayoutsLayoutViewModelImpl(Layout layout, CaptureLayoutsViewModelImpl parentViewModel) {
        this.layout = layout;
        this.parentViewModel = parentViewModel;

        // True when the parent's selected layout equals this one. ReplayingShare shares one
        // upstream subscription and gives late subscribers the last value.
        selectedObservable = parentViewModel.selectedLayoutViewModelObservable()
                .map(selectedViewModel -> selectedViewModel.equals(CaptureLayoutsLayoutViewModelImpl.this))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        List<CaptureLayoutsImageViewModelImpl> captureViewModels = new ArrayList<>(layout.positions.size());
        for (Layout.Position position : layout.positions) {
            captureViewModels.add(new CaptureLayoutsImageViewModelImpl(position, parentViewModel));
        }

        // Kept read-only so the slot count and order stay fixed. setSources and
        // canCaptureObservable index into this list.
        this.imageViewModels = Collections.unmodifiableList(captureViewModels);
    }

    @Override
    public int hashCode() {
        return layout.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality follows the wrapped layout, consistent with hashCode.
        return obj instanceof CaptureLayoutsLayoutViewModelImpl
                && layout.equals(((CaptureLayoutsLayoutViewModelImpl) obj).layout);
    }

    @Override
    public Observable<Boolean> selectedObservable() {
        return selectedObservable;
    }

    @Override
    public Observable<Boolean> selectionEnabledObservable() {
        return parentViewModel.actionsEnabledObservable();
    }

    @Override
    public int iconResId(Context context) {
        // Looks up a drawable named by the layout's iconName in the app package. getIdentifier
        // returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(layout.iconName, "drawable",
                context.getPackageName());
    }

    @Override
    public Size outputSize() {
        // Returns a new Size on each call, so callers cannot change the layout's size through it.
        return new Size(layout.size.width, layout.size.height);
    }

    @Override
    public List<? extends CaptureLayoutsImageViewModel> imageViewModels() {
        return imageViewModels;
    }

    @Override
    public void select() {
        parentViewModel.selectLayout(this);
    }

    // Package private accessors
    Observable<Boolean> canCaptureObservable() {
        // combineLatest waits until every slot has emitted. Each slot's subject emits at once, so
        // this emits straight away, for example false for a three-slot layout with only two
        // sources.
        return Observable
                .combineLatest(Sequence.of(imageViewModels)
                        .map(CaptureLayoutsImageViewModelImpl::sourceObservable), sources -> {
                    for (Object source : sources) {
                        if (source == null) {
                            return false;
                        }
                    }

                    return true;
                })
                .distinctUntilChanged();
    }

    String name() {
        return layout.name;
    }

    int count() {
        return layout.positions.size();
    }

    void setSources(List<CaptureLayoutsImageSourceViewModelImpl> sources) {
        // Assigns sources to slots by index. A list longer than the slot list throws
        // IndexOutOfBoundsException, and slots beyond a shorter list keep their current source.
        for (int i = 0; i < sources.size(); i++) {
            CaptureLayoutsImageSourceViewModelImpl source = sources.get(i);
            imageViewModels.get(i).setSource(source);
        }
    }
}
