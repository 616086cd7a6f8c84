/*
 * Media-button view model that passes along the streams its creator supplies. The enabled and
 * drawable streams are returned unchanged, and each tap is pushed into the given observer as a
 * Unit.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Observer;

public final class CommentInputMediaViewModelImpl extends BaseViewModelImpl
        implements CommentInputMediaViewModel {

    private final Observable<Boolean> enabledObservable;
    private final Observable<Integer> drawableResObservable;
    private final Observer<Unit> tappedObserver;

    public CommentInputMediaViewModelImpl(Observable<Boolean> enabledObservable,
                                   Observable<Integer> drawableResObservable, Observer<Unit> tappedObserver) {
        this.enabledObservable = enabledObservable;
        this.drawableResObservable = drawableResObservable;
        this.tappedObserver = tappedObserver;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }

    @Override
    public Observable<Integer> drawableResObservable() {
        return drawableResObservable;
    }

    @Override
    public void tapped() {
        // Emits Unit.unit() and never completes the observer, so a shared observer keeps receiving
        // every later tap. The mediaTappedSubject in PostCommentInputAccessoryViewModel is one
        // such observer.
        tappedObserver.onNext(Unit.unit());
    }
}
