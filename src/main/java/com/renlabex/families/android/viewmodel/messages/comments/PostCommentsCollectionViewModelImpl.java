/*
 * Builds the ordered cell list for a post's comment screen by combining the parent's item, loading
 * and error streams with a live list of pending comment uploads for the same item. Pending uploads
 * are kept in a lock-guarded list that is updated from each upload add or delete event, and a
 * removed upload's created comment is prepended into the parent before the new snapshot is
 * published. The shared data source also feeds the scroll-to-position stream, which looks for the
 * last loaded comment cell, and the routing stream, which merges routing requests from every
 * visible cell. Scroll-to-top fires on the parent's request or when a pending comment reports an
 * error.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.upload.PostCommentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

final class PostCommentsCollectionViewModelImpl extends BaseViewModelImpl implements PostCommentsCollectionViewModelInternal {
    private final PostCommentsErrorViewModel errorViewModel;
    private final PostCommentsPageViewModel pageViewModel;

    private final Observable<List<? extends PostCommentsCellViewModel>> dataSourceObservable;
    private final Observable<Boolean> scrollToTopObservable;
    private final Observable<Tuple2<Boolean, Integer>> scrollToPositionObservable;
    /**
     * Holds the focused comment id, with null meaning none; it starts at null, so
     * commentIdFocusedObservable emits nothing until a non-null id is pushed.
     */
    private final BehaviorSubject<String> commentIdFocusedSubject = BehaviorSubject.create((String) null);

    private final PostCommentsViewModelInternal parentViewModel;

    PostCommentsCollectionViewModelImpl(PostCommentsViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;

        // Both cells are created once here and the same instances are placed into every data
        // source list that needs them.
        errorViewModel = new PostCommentsErrorViewModelImpl(parentViewModel);
        pageViewModel = new PostCommentsPageViewModelImpl(parentViewModel);

        // Pending comment cells in arrival order. Every access below is synchronized on this list
        // because, as the looper check further down shows, upload events can arrive off the main
        // thread.
        List<PendingCommentViewModelInternal> pendingCommentViewModels = new LinkedList<>();

        // Each event becomes a triple of the uploadable, whether it was removed, and an action to
        // run once the new list is published; additions carry RxUtils.emptyAction().
        final Observable<List<PendingCommentViewModelInternal>> pendingCommentViewModelsObservable = Observable.merge(
                Uploaders.instance()
                        .uploadablesOfTypeObservable(PostCommentUploadable.class)
                        .filter(uploadable -> TextUtils.equals(uploadable.itemId(), parentViewModel.itemId()))
                        .map(uploadable -> Tuple.create(uploadable, false, RxUtils.emptyAction())),
                Uploaders.instance()
                        .deletedUploadableOfTypeObservable(PostCommentUploadable.class)
                        .filter(uploadable -> TextUtils.equals(uploadable.itemId(), parentViewModel.itemId()))
                        .map(uploadable -> Tuple.create(uploadable, true, new Action0() {
                            @Override
                            public void call() {
                                // If the removed upload carries a created comment, the parent
                                // prepends it to its comments; when createdComment() is null
                                // nothing happens.
                                Optional.ofNullable(uploadable.createdComment())
                                        .ifPresent(parentViewModel::prependComment);
                            }
                        })))
                .doOnSubscribe(() -> {
                    // Each new upstream subscription starts from an empty list, so cells from an
                    // earlier subscription are not carried over.
                    synchronized (pendingCommentViewModels) {
                        pendingCommentViewModels.clear();
                    }
                })
                .map(uploadableTuple -> {
                    synchronized (pendingCommentViewModels) {
                        // Linear search by id makes events idempotent: a repeated add for an id
                        // already listed is ignored, and a removal for an unknown id leaves the
                        // list unchanged.
                        int foundIndex = -1;
                        for (int index = 0; index < pendingCommentViewModels.size(); index++) {
                            if (TextUtils.equals(pendingCommentViewModels.get(index).id(),
                                    uploadableTuple.first.id())) {
                                foundIndex = index;
                                break;
                            }
                        }

                        if (uploadableTuple.second) {
                            if (foundIndex != -1) {
                                pendingCommentViewModels.remove(foundIndex);
                            }
                        } else {
                            if (foundIndex == -1) {
                                // New cells are appended, so the list stays in arrival order; the
                                // data source reverses it when laying out cells.
                                pendingCommentViewModels.add(new PendingCommentViewModelImpl(parentViewModel, this, uploadableTuple.first));
                            }
                        }

                        // A copy is emitted so downstream code never sees later mutations of the
                        // shared list.
                        return Tuple.create(new ArrayList<PendingCommentViewModelInternal>(pendingCommentViewModels), uploadableTuple.third);
                    }
                })
                .concatMap(pendingCommentsActionTuple -> {
                    // The action runs in doOnNext, so the parent is updated before the snapshot is
                    // passed on.
                    Observable<List<PendingCommentViewModelInternal>> observable = Observable.just(pendingCommentsActionTuple)
                            .doOnNext(pendingCommentsAction -> pendingCommentsAction.second.call())
                            .map(pendingCommentsAction -> pendingCommentsAction.first);

                    // Off the main thread, subscription moves to the main thread so the action and
                    // emission happen there; on the main thread it runs synchronously. concatMap
                    // keeps events in order even when some of them hop threads.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        observable = observable.subscribeOn(AndroidSchedulers.mainThread());
                    }

                    return observable;
                })
                .compose(ReplayingShare.instance());

        // Rebuilds the whole cell list whenever any of the four inputs changes. combineLatest
        // waits until each input has emitted once, which is why the pending list is seeded with an
        // empty list.
        dataSourceObservable = Observable.combineLatest(
                        parentViewModel.itemObservable()
                                .map(optionalItem -> {
                                    // With no post or no comment list, the tuple holds a null post
                                    // cell, which selects the single-cell branches below.
                                    if (optionalItem.post == null ||
                                            optionalItem.post.comments == null) {
                                        return Tuple.<PostCommentsPostViewModel, List<CommentViewModel>>create(null, Collections.<CommentViewModel>emptyList());
                                    }

                                    List<Comment> comments = optionalItem.post.comments;
                                    final int size = optionalItem.post.comments.size();
                                    List<CommentViewModel> commentViewModels = new ArrayList<>(size);
                                    // Comments are walked from last to first, so cell order is the
                                    // reverse of model order; model [A, B, C] yields cells C, B,
                                    // A.
                                    for (int index = size - 1; index >= 0; index--) {
                                        commentViewModels.add(new CommentViewModelImpl(parentViewModel, this, comments.get(index)));
                                    }

                                    PostCommentsPostViewModel postViewModel = new PostCommentsPostViewModelImpl(optionalItem);

                                    return Tuple.create(postViewModel, commentViewModels);
                                }),
                        pendingCommentViewModelsObservable.startWith(new ArrayList<PendingCommentViewModelInternal>()),
                        parentViewModel.loadingObservable(),
                        parentViewModel.errorObservable(),
                        (itemViewModelsTuple, pendingComments, loading, error) -> {

                            List<PostCommentsCellViewModel> dataSource = new ArrayList<>();
                            // With a post the layout is: optional error, post, page cell,
                            // comments, pending comments newest first, then the empty cell if
                            // there are no comments of either kind. Example: 2 comments, 1
                            // pending, no error gives 5 cells: post, page, comment, comment,
                            // pending.
                            if (itemViewModelsTuple.first != null) {
                                if (error != null) {
                                    // error
                                    dataSource.add(errorViewModel);
                                }

                                // post
                                dataSource.add(itemViewModelsTuple.first);

                                // page UI
                                dataSource.add(pageViewModel);

                                // comments
                                dataSource.addAll(itemViewModelsTuple.second);

                                // pending comments, in reverse order
                                for (int index = pendingComments.size() - 1; index >= 0; index--) {
                                    // Walking the arrival-ordered pending list backwards puts the
                                    // most recent upload first.
                                    dataSource.add(pendingComments.get(index));
                                }

                                // The empty cell appears only when there are neither loaded nor
                                // pending comments, and it then follows the page cell.
                                if (CollectionUtils.size(itemViewModelsTuple.second) + pendingComments.size() == 0) {
                                    // empty state
                                    dataSource.add(PostCommentsEmptyViewModelImpl.INSTANCE);
                                }
                            } else if (loading) {
                                // indeterminate UI
                                dataSource.add(PostCommentsIndeterminateViewModelImpl.INSTANCE);
                            } else if (error != null) {
                                // error
                                dataSource.add(errorViewModel);
                            } else {
                                // empty state
                                dataSource.add(PostCommentsEmptyViewModelImpl.INSTANCE);
                            }

                            // Without a post the list holds exactly one cell, chosen in this
                            // order: indeterminate while loading, else error, else empty.
                            return dataSource;
                        })
                .compose(ReplayingShare.instance());

        // Emits true whenever any pending cell reports an error; switchMap drops the watchers of
        // the previous pending list on each update. The first 100 ms on the main-thread scheduler
        // are skipped, dropping errors reported right after subscription, and debounce collapses a
        // burst into one emission 100 ms after its last value.
        final Observable<Boolean> pendingCommentHasErrorDebouncedObservable = pendingCommentViewModelsObservable
                .switchMap(pendingComments -> Observable
                        .from(pendingComments)
                        .flatMap(PendingCommentViewModelInternal::hasErrorObservable)
                        .filter(hasError -> hasError))
                .skip(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .debounce(100, TimeUnit.MILLISECONDS);

        // Values from the pending error stream are always true because of the filter above.
        scrollToTopObservable = Observable.merge(
                parentViewModel.scrollToTopObservable(),
                pendingCommentHasErrorDebouncedObservable);

        // Each pending-scroll request waits on the data source for a list containing a loaded
        // comment cell, emits one tuple, then clears the request in the parent.
        scrollToPositionObservable = parentViewModel.pendingScrollToCommentsObservable()
                .switchMap(v -> {
                    // A fresh flag per request, so a miss during an earlier request does not mark
                    // a later one.
                    final AtomicBoolean noComments = new AtomicBoolean(false);
                    return dataSourceObservable
                            .map(dataSource -> {
                                // Searching from the end gives the index of the last loaded
                                // comment cell; pending, post, page, empty and error cells never
                                // match.
                                for (int index = dataSource.size() - 1; index >= 0; index--) {
                                    if (dataSource.get(index) instanceof CommentViewModelImpl) {
                                        return index;
                                    }
                                }

                                // Once any emission lacks a comment cell the flag stays set for
                                // this request, and -1 is filtered out so the request keeps
                                // waiting. Example: [indeterminate] then [post, page, c, c] yields
                                // (true, 3); a first list of [post, page, c] yields (false, 2).
                                noComments.set(true);
                                return -1;
                            })
                            .filter(index -> index != -1)
                            .map(index -> Tuple.create(noComments.get(), index))
                            .take(1);

                })
                .doOnNext(v -> parentViewModel.clearPendingScrollToComments());
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Merges the base routing requests with those of every cell in the current list; switchMap
        // drops the previous list's cells when the data source changes.
        return Observable.merge(
                super.routingRequestedObservable(),
                dataSourceObservable
                        .switchMap(items -> Observable
                                .from(items)
                                .flatMap(BaseViewModel::routingRequestedObservable)));
    }

    @Override
    public Observable<List<? extends PostCommentsCellViewModel>> dataSourceObservable() {
        return dataSourceObservable;
    }

    @Override
    public Observable<Boolean> scrollToTopObservable() {
        return scrollToTopObservable;
    }

    @Override
    public Observable<Tuple2<Boolean, Integer>> scrollToPositionObservable() {
        return scrollToPositionObservable;
    }

    // PostCommentsCollectionViewModelInternal

    @Override
    public Observable<String> commentIdFocusedObservable() {
        // Nulls are filtered out, so clearing the focus emits nothing to subscribers.
        return commentIdFocusedSubject
                .filter(RxUtils.nonNull());
    }

    @Override
    public void clearFocusedComment() {
        // Resets the focus to none without emitting a value downstream, because of the null filter
        // above.
        commentIdFocusedSubject.onNext(null);
    }
}
