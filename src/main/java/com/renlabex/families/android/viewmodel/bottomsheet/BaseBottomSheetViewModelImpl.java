/*
 * Shared base for bottom sheet models. Subclasses supply the item list and call showToast to push
 * text to toastMessageObservable subscribers; didDismiss does nothing unless overridden.
 */
package com.renlabex.families.android.viewmodel.bottomsheet;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

abstract public class BaseBottomSheetViewModelImpl extends BaseViewModelImpl implements BottomSheetViewModel {

    /**
     * Messages sent while no one is subscribed are dropped, because PublishSubject does not
     * replay.
     */
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();

    @Override
    public abstract Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable();

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public void didDismiss() { }

    protected void showToast(CharSequence toastMessage) {
        toastMessageSubject.onNext(toastMessage);
    }

}
