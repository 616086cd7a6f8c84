/*
 * Keeps comment previews in two relays, one for comments known to the server and one for comments
 * still held by the uploader, and combines them into a diffed descriptor list. The constructor
 * subscribes to the repository's first page, to next-page requests, to send requests, and to this
 * story's reaction uploadables as the uploader adds and removes them. takeUntil ends each of these
 * subscriptions. When a removed uploadable has created a reaction, that reaction moves from the
 * pending list into the server list. Upload progress and errors are forwarded as state-change
 * events. Writes to commentsRelay that read its current value run under its monitor, because they
 * come from different threads, such as the io scheduler for next pages.
 */
package com.renlabex.families.android.viewmodel.story.service.comment;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.entity.Sticker;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.ReactionUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.ServiceValues;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;
import com.renlabex.families.android.viewmodel.story.service.entity.ConcreteStoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.ReactionUploadableStateChangeInfo;
import com.renlabex.families.android.viewmodel.story.service.entity.ReactionUploadableStoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentStateChangeInfo;
import com.renlabex.families.android.viewmodel.story.service.repository.StoriesShowRepositoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class StoriesShowCommentsServiceImpl implements StoriesShowCommentsService {
    private final StoriesShowRepositoryService repositoryService;

    private final BehaviorRelay<Boolean> nextPageWorkingRelay = BehaviorRelay.create(false);
    private final BehaviorRelay<Optional<Throwable>> nextPageErrorRelay = BehaviorRelay.create(Optional.empty());
    /**
     * Holds the token for the next page. Empty means no further page, which hasNextPageObservable
     * reports as false. It is replaced by the first page and by every page fetched after it.
     */
    private final BehaviorRelay<Optional<String>> nextPageTokenRelay = BehaviorRelay.create(Optional.empty());

    /**
     * Server comments in the order createServiceValues builds them: each fetched page goes after
     * earlier ones, and a newly uploaded reaction goes in at index 0.
     */
    private final BehaviorRelay<ServiceValues<StoryCommentDescriptor, StoryCommentPreview>> commentsRelay = BehaviorRelay.create(ServiceValues.empty());
    /**
     * Comments still owned by the uploader. An item enters on INSERTED and leaves on DELETED.
     */
    private final BehaviorRelay<ServiceValues<StoryCommentDescriptor, StoryCommentPreview>> pendingCommentsRelay = BehaviorRelay.create(ServiceValues.empty());
    private final PublishRelay<Tuple3<String, List<CommentMedia>, PromptedResponse>> sendCommentRequestedRelay = PublishRelay.create();
    private final PublishRelay<Sticker> sendStickerRequestedRelay = PublishRelay.create();
    private final PublishRelay<Unit> requestNextPageRelay = PublishRelay.create();
    /**
     * One outlet for ENQUEUED, UPLOADED and ERROR events. ERROR comes from each pending preview's
     * error stream, and the switchMap on pendingCommentsRelay resubscribes to the current pending
     * list every time that list changes.
     */
    private final PublishRelay<StoryCommentStateChangeInfo> commentStateChangeForwardingRelay = PublishRelay.create();

    public StoriesShowCommentsServiceImpl(StoriesShowRepositoryService repositoryService,Observable<Unit> takeUntil) {
        this.repositoryService = repositoryService;
        // Runs in the constructor, so the repository must already be usable here. Every
        // subscription created inside ends when takeUntil emits.
        bindToSelf(takeUntil);
    }

    private void bindToSelf(Observable<Unit> takeUntil) {
        // repository
        repositoryService.firstPageCommentsObservable()
            .takeUntil(takeUntil)
            .subscribe(tuple -> {
                // A first page replaces everything in commentsRelay (null means nothing to keep).
                // The token and any earlier next-page error are reset afterwards.
                synchronized (commentsRelay) {
                    commentsRelay.call(createServiceValues(tuple.first, null));
                }
                nextPageTokenRelay.call(tuple.second);
                nextPageErrorRelay.call(Optional.empty());
            });

        // next page
        requestNextPageRelay
            .compose(RxUtils.filterNoActivity(AndroidSchedulers.mainThread(), nextPageWorkingRelay, repositoryService.workingObservable()))
            .doOnNext(unit -> nextPageErrorRelay.call(Optional.empty()))
            .switchMap(unit -> nextPageTokenRelay
                .take(1)
                .compose(RxUtils.filterNull())
                .flatMap(s -> repositoryService.fetchNextPageComments(s).toObservable())
                .observeOn(Schedulers.io())
                .doOnNext(tuple -> {
                    // Adds the fetched page after the existing previews while holding the lock, so
                    // a concurrent first-page reload or comment move is not lost between the read
                    // and the write. Each request reads the token once with take(1), and an empty
                    // token means no fetch. switchMap drops a fetch still running when a newer
                    // request passes the filter.
                    synchronized (commentsRelay) {
                        ServiceValues<StoryCommentDescriptor, StoryCommentPreview> existingPreviews = commentsRelay.getValue();
                        commentsRelay.call(createServiceValues(tuple.first, existingPreviews));
                    }
                    // The new token may be empty, which ends paging.
                    nextPageTokenRelay.call(tuple.second);
                })
                .map(tuple -> Unit.unit())
                .compose(RxUtils.trackActivity(nextPageWorkingRelay))
                .onErrorResumeNext(e -> {
                    // The error is stored for nextPageErrorObservable and swallowed as a Unit, so
                    // the outer request stream stays subscribed and a later requestNextPage can
                    // try again. The stored error is cleared when the next request passes the
                    // filter.
                    nextPageErrorRelay.call(Optional.of(e));
                    return Observable.just(Unit.unit());
                })
                .take(1))
            .takeUntil(takeUntil)
            .subscribe();

        // send comment
        sendCommentRequestedRelay
            .flatMap(tuple -> repositoryService.representationTypeObservable()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .take(1)
                .map(tuple::withFourth))
            .takeUntil(takeUntil)
            .subscribe(tuple -> Uploaders.instance().upload(ReactionUploadable.create(
                tuple.fourth,
                repositoryService.storyDescriptor().id(),
                tuple.first,
                Sequence.of(tuple.second)
                    .map(media -> MediaAwsUploadable.create(
                        FamiliesApp.getApp(),
                        media.uri(),
                        media.fileName(),
                        media.fileSize(),
                        media.mimeType(),
                        tuple.fourth != StoriesShowService.Representation.MOMENT
                    )),
                Optional.ofNullable(tuple.third)
            )));

        // send sticker
        sendStickerRequestedRelay
            .flatMap(sticker -> repositoryService.representationTypeObservable()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .take(1)
                .map(representation -> Tuple.create(sticker, representation)))
            .takeUntil(takeUntil)
            .subscribe(tuple -> Uploaders.instance().upload(ReactionUploadable.create(
                tuple.second,
                repositoryService.storyDescriptor().id(),
                new com.renlabex.families.android.model.Sticker(tuple.first)
            )));

        // track pending comments; state change INSERTED = uploadable added, DELETED = uploadable
        // removed
        Observable<ReactionUploadableStateChangeInfo> uploadableStateChanges = Observable.merge(
            Uploaders.instance().uploadablesOfTypeObservable(ReactionUploadable.class)
                .filter(uploadable -> TextUtils.equals(repositoryService.storyDescriptor().id(), uploadable.facadeReaction().momentId))
                .map(uploadable -> ReactionUploadableStateChangeInfo.create(uploadable, ReactionUploadableStateChangeInfo.StateChange.INSERTED)),
            Uploaders.instance().deletedUploadableOfTypeObservable(ReactionUploadable.class)
                .filter(uploadable -> TextUtils.equals(repositoryService.storyDescriptor().id(), uploadable.facadeReaction().momentId))
                .map(uploadable -> ReactionUploadableStateChangeInfo.create(uploadable, ReactionUploadableStateChangeInfo.StateChange.DELETED))
        ).compose(ReplayingShare.instance());

        // ReplayingShare lets this subscriber and the forwarding one below share one upstream
        // subscription to the uploader, and a later subscriber first receives the last event. Both
        // sources keep only uploadables whose facade reaction carries this story's id.
        uploadableStateChanges
            .takeUntil(takeUntil)
            .subscribe(info -> {
                // The pending list is read once here, and both branches build their new value from
                // this snapshot.
                ServiceValues<StoryCommentDescriptor, StoryCommentPreview> existingComments = pendingCommentsRelay.getValue();
                switch (info.stateChange()) {
                    case ReactionUploadableStateChangeInfo.StateChange.INSERTED:
                        // Puts the new pending preview after the existing ones, because
                        // createServiceValues places existing previews first.
                        pendingCommentsRelay.call(createServiceValues(
                            Collections.singletonList(new ReactionUploadableStoryCommentPreview(info.reactionUploadable())),
                            existingComments
                        ));
                        break;
                    case ReactionUploadableStateChangeInfo.StateChange.DELETED:
                        // A removed uploadable that created a reaction becomes a server comment at
                        // index 0 of commentsRelay, so the comment stays listed while its pending
                        // copy leaves. Without a created reaction it simply disappears.
                        Optional.ofNullable(info.reactionUploadable().createdReaction())
                            .ifPresent(reaction -> {
                                synchronized (commentsRelay) {
                                    List<StoryCommentPreview> comments = new ArrayList<>(commentsRelay.getValue().previews());
                                    comments.add(0, new ConcreteStoryCommentPreview(reaction.asEntity()));
                                    commentsRelay.call(createServiceValues(comments, null));
                                }
                            });

                        // Removes the pending preview whose descriptor id equals the facade
                        // reaction id, the same key that uploadableFor matches on.
                        List<StoryCommentPreview> currentPendingComments = existingComments.previews();
                        pendingCommentsRelay.call(createServiceValues(FunctionalUtils.filter(
                            currentPendingComments,
                            comment -> !TextUtils.equals(comment.storyCommentDescriptor().id(), info.reactionUploadable().facadeReaction().id),
                            new ArrayList<>()
                        ), null));
                        break;
                    default:
                        // Only codes INSERTED and DELETED are produced by the merge above.
                        throw new IllegalArgumentException("Unexpected state change " + info.stateChange());
                }
            });

        // forward upload state change info
        uploadableStateChanges.map((Func1<ReactionUploadableStateChangeInfo, Optional<StoryCommentStateChangeInfo>>) info -> {
            // INSERTED becomes ENQUEUED for the pending descriptor. DELETED becomes UPLOADED under
            // the created reaction's id, but only when the uploadable reports uploaded and has a
            // created reaction. Every other case maps to empty, which filterNull drops, so a
            // removal without an upload sends no event.
            switch (info.stateChange()) {
                case ReactionUploadableStateChangeInfo.StateChange.INSERTED:
                    return Optional.ofNullable(StoryCommentStateChangeInfo.create(info.storyCommentDescriptor(), StoryCommentStateChangeInfo.StateChange.ENQUEUED));
                case ReactionUploadableStateChangeInfo.StateChange.DELETED:
                    if (info.reactionUploadable().uploaded()) {
                        return Optional.ofNullable(info.reactionUploadable().createdReaction())
                            .map(reaction -> StoryCommentStateChangeInfo.create(StoryCommentDescriptor.create(reaction.id), StoryCommentStateChangeInfo.StateChange.UPLOADED));
                    }
                    return Optional.empty();
                default:
                    return Optional.empty();
            }
        }).compose(RxUtils.<StoryCommentStateChangeInfo>filterNull())
            .takeUntil(takeUntil)
            .subscribe(commentStateChangeForwardingRelay);

        // forward upload error info
        pendingCommentsRelay.switchMap(values -> Observable.merge(Sequence.of(values.previews()).map(preview -> preview.errorObservable().compose(RxUtils.filterNull()).map(e -> preview.storyCommentDescriptor()))))
            .map(descriptor -> StoryCommentStateChangeInfo.create(descriptor, StoryCommentStateChangeInfo.StateChange.ERROR))
            .takeUntil(takeUntil)
            .subscribe(commentStateChangeForwardingRelay);
    }

    @Override
    public Observable<Tuple2<List<StoryCommentDescriptor>, DiffUtil.DiffResult>> commentsObservable() {
        // debounceImmediate over 10 ms collapses bursts, such as the two back-to-back relay
        // updates in state change DELETED. The diff therefore sees fewer intermediate lists.
        return Observable.combineLatest(commentsRelay, pendingCommentsRelay, Tuple::create)
            .compose(RxUtils.debounceImmediate(10L, TimeUnit.MILLISECONDS, Schedulers.computation()))
            .map(tuple -> {
                // Server descriptors are added in reverse order, then pending ones in their own
                // order. For example, server [c3, c2, c1] and pending [p1] give [c1, c2, c3, p1].
                // A freshly uploaded reaction sits at index 0 of the server list, so it lands just
                // before the pending ones.
                List<StoryCommentDescriptor> serverDescriptors = tuple.first.descriptors();
                List<StoryCommentDescriptor> pendingDescriptors = tuple.second.descriptors();

                List<StoryCommentDescriptor> descriptors = new ArrayList<>(serverDescriptors.size() + pendingDescriptors.size());
                for (int i = serverDescriptors.size() - 1; i >= 0; i--) {
                    descriptors.add(serverDescriptors.get(i));
                }
                descriptors.addAll(pendingDescriptors);
                return descriptors;
            })
            .compose(RxUtils.<StoryCommentDescriptor>scanDiff());
    }

    @Override
    public Observable<StoryCommentPreview> commentObservable(StoryCommentDescriptor descriptor) {
        // Looks the descriptor up in server comments first and falls back to the pending map only
        // when it is absent there. switchMap checks again on every server update, so a comment
        // moving from pending to server switches its source. While the descriptor is in neither
        // map, nothing is emitted. Each call builds a new stream, shared and replaying its last
        // preview through ReplayingShare.
        return commentsRelay.switchMap(values -> {
            StoryCommentPreview preview = values.map.get(descriptor);
            if (preview == null) {
                return pendingCommentsRelay.map(pendingValues -> Optional.ofNullable(pendingValues.map.get(descriptor)));
            }
            return Observable.just(Optional.of(preview));
        }).compose(RxUtils.<StoryCommentPreview>filterNull())
            .compose(ReplayingShare.<StoryCommentPreview>instance());
    }

    @Override
    public Observable<Boolean> hasNextPageObservable() {
        // distinctUntilChanged stops a repeat when one present token replaces another.
        return nextPageTokenRelay.map(Optional::isPresent).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> nextPageWorkingObservable() {
        return nextPageWorkingRelay;
    }

    @Override
    public Observable<Optional<Throwable>> nextPageErrorObservable() {
        return nextPageErrorRelay;
    }

    @Override
    public Observable<StoryCommentStateChangeInfo> commentStateChangeInfoObservable() {
        return commentStateChangeForwardingRelay;
    }

    @Override
    public Completable deleteComment(StoryCommentDescriptor descriptor) {
        // A comment still held by the uploader is removed by deleting its uploadable, with no
        // server call. The DELETED branch in bindToSelf then clears the pending entry. The
        // uploadable is looked up now, but the delete runs only on subscribe.
        Optional<ReactionUploadable> uploadable = uploadableFor(descriptor);
        if (uploadable.isPresent()) {
            return Completable.create(subscriber -> {
                Uploaders.instance().delete(uploadable.get());
                subscriber.onCompleted();
            });
        }

        // Otherwise the comment is deleted on the server. Only on success are matching descriptors
        // dropped from commentsRelay under its lock. Errors reach the subscriber unhandled.
        return repositoryService.deleteComment(descriptor)
            .doOnSuccess(unit -> {
                synchronized (commentsRelay) {
                    List<StoryCommentPreview> currentComments = commentsRelay.getValue().previews();
                    commentsRelay.call(createServiceValues(FunctionalUtils.filter(
                        currentComments,
                        comment -> !comment.storyCommentDescriptor().equals(descriptor),
                        new ArrayList<>()
                    ), null));
                }
            })
            .toCompletable();
    }

    @Override
    public void sendComment(String comment, List<CommentMedia> mediaList, PromptedResponse promptedResponse) {
        // Only queues the request. bindToSelf waits for the first present representation type,
        // then hands a ReactionUploadable to the uploader, and each media file gets a flag that is
        // true unless the story is a MOMENT. If the type never becomes present, nothing is
        // uploaded.
        sendCommentRequestedRelay.call(Tuple.create(comment, mediaList, promptedResponse));
    }

    @Override
    public void sendSticker(Sticker sticker) {
        // Queued the same way as sendComment. The sticker is uploaded once the representation type
        // is present.
        sendStickerRequestedRelay.call(sticker);
    }

    @Override
    public void retryCommentCreation(StoryCommentDescriptor descriptor) {
        // Gives the existing uploadable back to the uploader. Does nothing when no uploadable
        // matches the descriptor.
        uploadableFor(descriptor).ifPresent(uploadable -> Uploaders.instance().upload(uploadable));
    }

    @Override
    public void cancelCommentCreation(StoryCommentDescriptor descriptor) {
        // Deleting the uploadable triggers the DELETED handling, which drops the pending entry.
        uploadableFor(descriptor).ifPresent(uploadable -> Uploaders.instance().delete(uploadable));
    }

    @Override
    public void requestNextPage() {
        // Only signals the pipeline in bindToSelf, which applies its filter and reads the current
        // token before any fetch.
        requestNextPageRelay.call(Unit.unit());
    }

    /**
     * Searches the uploader's current uploadables, as of this call, by facade reaction id. Returns
     * empty when none matches.
     */
    private static final Optional<ReactionUploadable> uploadableFor(StoryCommentDescriptor descriptor) {
        return FunctionalUtils.find(
            Uploaders.instance().uploadablesOfType(ReactionUploadable.class),
            uploadable -> TextUtils.equals(uploadable.facadeReaction().id, descriptor.id())
        );
    }

    /**
     * Builds values whose list is the existing previews followed by the new ones. For example,
     * existing [a, b] and previews [c] give [a, b, c], and null existing gives the previews alone.
     * Copying into a new list leaves the caller's list untouched. The key function maps each
     * preview to its descriptor, and commentObservable looks previews up by descriptor in the
     * result's map.
     */
    private static ServiceValues<StoryCommentDescriptor, StoryCommentPreview> createServiceValues(List<StoryCommentPreview> previews, ServiceValues<StoryCommentDescriptor, StoryCommentPreview> existingPreviews) {
        List<StoryCommentPreview> finalPreviews = new ArrayList<>(previews);
        if (existingPreviews != null) {
            finalPreviews.addAll(0, existingPreviews.previews());
        }
        return new ServiceValues<>(finalPreviews, StoryCommentDescriptor.Convertible::storyCommentDescriptor);
    }
}
