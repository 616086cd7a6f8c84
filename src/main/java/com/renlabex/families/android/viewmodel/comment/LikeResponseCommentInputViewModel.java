/*
 * Media button that toggles whether the active user likes the current content. The like state from
 * StoriesShowLikeService drives both the drawable shown and a cached boolean. A tap writes the
 * opposite of that cached value back to the service.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.like.StoriesShowLikeService;

import rx.Observable;

public final class LikeResponseCommentInputViewModel extends BaseViewModelImpl
        implements CommentInputMediaViewModel {

    private final StoriesShowLikeService storiesShowLikeService;
    private final Observable<Boolean> enabledObservable;
    private final Observable<Integer> drawableResObservable;
    /**
     * Holds the last like state seen from the service, updated by the constructor's subscription
     * until destroyedObservable emits. It is false until the first emission.
     */
    private boolean value;

    public LikeResponseCommentInputViewModel(StoriesShowLikeService storiesShowLikeService,
                                             Observable<Boolean> enabledObservable, Observable<Unit> destroyedObservable) {

        this.storiesShowLikeService = storiesShowLikeService;
        this.enabledObservable = enabledObservable;

        // Liked maps to ic_like_filled and not liked to ic_like, and repeats are dropped before
        // the mapping.
        drawableResObservable = this.storiesShowLikeService.activeUserLikesContentObservable().distinctUntilChanged()
                .map(value -> value ? R.drawable.ic_like_filled : R.drawable.ic_like)
                .compose(RxUtils.shortcutObserveOnMain());

        // takeUntil ends this subscription when destroyedObservable emits, after which value no
        // longer changes.
        this.storiesShowLikeService.activeUserLikesContentObservable()
                .takeUntil(destroyedObservable)
                .subscribe(value -> this.value = value);
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }

    @Override
    public Observable<Integer> drawableResObservable() {
        return drawableResObservable;
    }

    public Observable<Boolean> valueObservable() {
        return storiesShowLikeService.activeUserLikesContentObservable();
    }

    @Override
    public void tapped() {
        // Example: if the service last reported true, a tap calls setLikes(false).
        storiesShowLikeService.setLikes(!value);
    }
}
