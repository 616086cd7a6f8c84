/*
 * Builds the comment accessory for a post, deriving its input streams from the post's permissions.
 * The commentText permission enables text. The camera button appears when image or video comments
 * are allowed, and it is enabled only when media can be shown and text is enabled. Camera taps
 * flow through one PublishSubject that is also handed to the superclass, together with the left
 * and right containers, an empty prompt container and a shared State. With autoBeginEditing, the
 * first focus triggers beginEditing after a one-second delay.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Post;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class PostCommentInputAccessoryViewModel extends CommentInputAccessoryViewModelImpl {

    /**
     * The constructor is protected, so this method is the public way to build the view model. It
     * creates the State and every stream before calling the constructor.
     */
    public static PostCommentInputAccessoryViewModel newInstance(Observable<Post> postObservable,
                                                                 Observable<Boolean> canShowMediaObservable, Observable<Unit> destroyedObservable,
                                                                 Observable<Boolean> focusObservable, boolean autoBeginEditing) {
        final State state = State.newInstance();

        // A post with null permissions maps to Optional.empty(), which each permission check below
        // treats as false.
        Observable<Optional<Post.Permissions>> permissions =
                postObservable.map(post -> Optional.ofNullable(post.permissions));
        // ReplayingShare lets this stream feed several consumers from one subscription to the post
        // stream. It also replays the last value to late subscribers.
        Observable<Boolean> textEnabledObservable = permissions
                .map(p -> p.map(perm -> perm.commentText).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Example: commentImage false with commentVideo true still enables media.
        Observable<Boolean> mediaEnabledObservable = permissions
                .map(p -> p.map(perm -> perm.commentImage || perm.commentVideo).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // Media permission decides whether the camera button exists, but it is enabled only when
        // canShowMedia and text commenting are both true, so it can be present yet disabled.
        Observable<Boolean> inputMediaEnabledObservable = Observable.combineLatest(
                canShowMediaObservable, textEnabledObservable, (canShow, enabled) -> canShow && enabled)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // One tap channel shared by every camera view model created below, so taps still reach the
        // same subject after the list is rebuilt.
        PublishSubject<Unit> mediaTappedSubject = PublishSubject.create();

        Observable<List<? extends CommentInputMediaViewModel>> leftInputMediaObservable =
                mediaEnabledObservable.map(enabled -> {
                    List<CommentInputMediaViewModel> viewModels = new LinkedList<>();
                    if (enabled) {
                        viewModels.add(new CommentInputMediaViewModelImpl(
                                inputMediaEnabledObservable,
                                Observable.just(R.drawable.ic_attach_camera),
                                mediaTappedSubject));
                    }
                    return viewModels;
                });

        // The left container receives state.showLeftInputMediaRelay with duplicates removed, and
        // also state.leftInputCollapsedSubject, both owned by the shared State.
        CommentInputContainerViewModelImpl leftViewModel =
                new CommentInputContainerViewModelImpl(
                        leftInputMediaObservable,
                        state.showLeftInputMediaRelay.distinctUntilChanged(),
                        Optional.of(state.leftInputCollapsedSubject));
        // The right container has no media buttons and a constant true flag.
        CommentInputContainerViewModelImpl rightInputViewModel =
                new CommentInputContainerViewModelImpl(
                        Observable.just(Collections.emptyList()),
                        Observable.just(true));

        Observable<Integer> placeholderStringResObservable =
                Observable.just(R.array.comment_input_placeholder);

        PostCommentInputAccessoryViewModel postCommentInputAccessoryViewModel = new PostCommentInputAccessoryViewModel(
                leftViewModel,
                rightInputViewModel,
                EmptyCommentInputPromptContainerViewModel.INSTANCE,
                inputMediaEnabledObservable,
                textEnabledObservable,
                placeholderStringResObservable,
                mediaTappedSubject,
                destroyedObservable,
                state);

        // filter with take(1) reacts only to the first time focus is true. The delay runs on the
        // main thread, and takeUntil cancels a pending call if destroyedObservable emits first.
        if (autoBeginEditing) {
            focusObservable.filter(focus -> focus).take(1)
                    .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .takeUntil(destroyedObservable)
                    .subscribe(value -> postCommentInputAccessoryViewModel.beginEditing());
        }

        return postCommentInputAccessoryViewModel;
    }

    protected PostCommentInputAccessoryViewModel(
            CommentInputContainerViewModel leftInputViewModel,
            CommentInputContainerViewModel rightInputViewModel,
            CommentInputPromptContainerViewModel inputPromptViewModel,
            Observable<Boolean> inputMediaEnabledObservable,
            Observable<Boolean> textEnabledObservable,
            Observable<Integer> placeholderStringResObservable,
            PublishSubject<Unit> mediaTappedSubject,
            Observable<Unit> destroyedObservable, State state) {

        // startWith(false) gives the superclass a disabled text state before the post emits.
        // distinctUntilChanged drops the repeat if the first permission result is also false.
        super(
                leftInputViewModel, rightInputViewModel,
                inputPromptViewModel,
                inputMediaEnabledObservable,
                textEnabledObservable.startWith(false).distinctUntilChanged(),
                placeholderStringResObservable,
                mediaTappedSubject,
                destroyedObservable,
                state);
    }
}
