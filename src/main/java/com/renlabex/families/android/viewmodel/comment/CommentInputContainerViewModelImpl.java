/*
 * Backs a comment input container with a list of media view models and an optional observer for
 * collapse requests. Whether its input media shows depends on how many items the list holds and on
 * the given visibility stream.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.Observer;

public final class CommentInputContainerViewModelImpl extends BaseViewModelImpl implements CommentInputContainerViewModel {
    private final Observable<Boolean> showInputMediaObservable;
    private final Observable<List<? extends CommentInputMediaViewModel>> inputMediaViewModelsObservable;
    /**
     * Empty when built with the two-argument constructor, which makes collapseParent a no-op.
     */
    private final Optional<Observer<Unit>> collapseObserver;
    public CommentInputContainerViewModelImpl(Observable<List<? extends CommentInputMediaViewModel>> inputMediaViewModelsObservable,
                                              Observable<Boolean> showInputMediaObservable) {
        this(inputMediaViewModelsObservable, showInputMediaObservable, Optional.empty());
    }

    public CommentInputContainerViewModelImpl(Observable<List<? extends CommentInputMediaViewModel>> inputMediaViewModelsObservable,
                                              Observable<Boolean> showInputMediaObservable,
                                              Optional<Observer<Unit>> collapseObserver) {
        this.inputMediaViewModelsObservable = inputMediaViewModelsObservable;
        this.collapseObserver = collapseObserver;

        // If there is only one item, then there is no reason to hide it behind the option to expand
        this.showInputMediaObservable = inputMediaViewModelsObservable
                .map(inputMedias -> inputMedias.size() > 1)
                .distinctUntilChanged()
                .switchMap(multipleMedia -> multipleMedia ? showInputMediaObservable : Observable.just(true));
    }

    /**
     * A list of 0 or 1 items always gives true; a list of 3 follows the given stream. switchMap
     * swaps the source whenever the count crosses one.
     */
    @Override
    public Observable<Boolean> showInputMediaObservable() {
        return showInputMediaObservable;
    }

    @Override
    public Observable<List<? extends CommentInputMediaViewModel>> inputMediaViewModelsObservable() {
        return inputMediaViewModelsObservable;
    }

    @Override
    public void collapseParent() {
        // Sends one Unit to the collapse observer if one was supplied; otherwise nothing happens.
        collapseObserver
                .ifPresent(observer -> observer.onNext(Unit.unit()));
    }
}
