/*
 * Holds the loaded state of one story, moment or note shown on a detail screen, and hands it to a
 * view model as replayed streams. A single BehaviorRelay of StoryRepresentation is the shared
 * state. Refresh requests reload it from the REST API, and change streams for the same item
 * rewrite it. Every content observable is derived from that relay, so new subscribers get the
 * latest value at once. The constructor builds the derived streams before bindToSelf wires the
 * reload, change and upload subscriptions and fires the first refresh. Comment deletion, likes and
 * finished reaction uploads publish change notices through MomentChangeDispatchUtils, and all
 * subscriptions stop when the until observable emits.
 */
package com.renlabex.families.android.viewmodel.story.service.repository;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.user.StoryShowChildrenWorkerFragment;
import com.renlabex.families.android.fragment.user.StoryShowLikesWorkerFragment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Likes;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.MomentChangeInfo;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.entity.PromptedResponses;
import com.renlabex.families.android.model.entity.Reaction;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.model.entity.StoryComment;
import com.renlabex.families.android.model.request.moment.LikeMomentBody;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.upload.ReactionUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.MomentChangeDispatchUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.service.entity.ConcreteMomentStoryDetail;
import com.renlabex.families.android.viewmodel.story.service.entity.ConcreteStoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.ConcreteStoryDetail;
import com.renlabex.families.android.viewmodel.story.service.entity.SortChildrenHelper;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Each instance is tied to one StoryDescriptor for its whole life, and its background
 * subscriptions live until the until observable passed to the constructor emits.
 */
public final class StoriesShowRepositoryServiceImpl implements StoriesShowRepositoryService {

    /**
     * The descriptor given at construction. It is used to filter uploads and to address change
     * notices, while representations may carry a descriptor rebuilt from the loaded moment's id
     * and type.
     */
    private final StoryDescriptor storyDescriptor;
    /**
     * The current representation. It starts with no entity and is replaced by each completed load
     * and by each change mapped through changesToRepresentation.
     */
    private final BehaviorRelay<StoryRepresentation> representationRelay;
    /**
     * True while a load tracked by RxUtils.trackActivity is in flight; refresh requests arriving
     * then are dropped.
     */
    private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
    /**
     * The last load failure, reset to empty each time a refresh is accepted.
     */
    private final BehaviorRelay<Optional<Throwable>> errorRelay = BehaviorRelay.create(Optional.empty());

    private final Observable<Optional<Integer>> representationTypeObservable;
    private final Observable<Optional<StoryDetail>> storyDetailObservable;
    private final Observable<Tuple2<List<StoryCommentPreview>, Optional<String>>> firstPageCommentsObservable;
    private final Observable<Optional<Boolean>> userLikesStoryObservable;
    private final Observable<Optional<List<PromptedResponse>>> userPromptsObservable;
    private final PublishRelay<Unit> refreshRelay = PublishRelay.create();

    public StoriesShowRepositoryServiceImpl(StoryDescriptor storyDescriptor, Observable<Unit> untilObservable) {

        this.storyDescriptor = storyDescriptor;
        // The initial representation takes its type from the descriptor but holds no entity, so
        // the detail, comment, like and prompt streams yield empty or nothing until the first load
        // lands.
        representationRelay = BehaviorRelay.create(StoryRepresentation.create(storyDescriptor));

        // distinctUntilChanged keeps reloads of the same kind from re-emitting. ReplayingShare
        // shares one upstream subscription and replays the last value to late subscribers.
        representationTypeObservable = representationRelay
                .map(StoryRepresentation::storiesShowRepresentationType)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Each representation is paired with one snapshot of the session children (take(1)),
        // giving a tuple of admin children, all children and the representation. switchMap drops a
        // pending children lookup when a newer representation arrives.
        storyDetailObservable = representationRelay
                .switchMap(r -> sessionConnectedChildrenObservable()
                        .take(1)
                        .map(t -> t.withThird(r)))
                .<Optional<StoryDetail>>map(t -> {
                    // Moments and notes share ConcreteMomentStoryDetail, and stories use
                    // ConcreteStoryDetail. A representation without its entity yields empty.
                    switch (t.third.representationType()) {
                        case StoryRepresentation.Type.MOMENT:
                        case StoryRepresentation.Type.NOTE:
                            return t.third.moment() != null ?
                                    Optional.of(new ConcreteMomentStoryDetail(t.third.moment(), t.first, t.second)) :
                                    Optional.empty();
                        case StoryRepresentation.Type.STORY:
                            return t.third.story() != null ?
                                    Optional.of(new ConcreteStoryDetail(t.third.story(), t.first, t.second)) :
                                    Optional.empty();
                    }
                    // UNKNOWN representations, which have no entity, yield no detail.
                    return Optional.empty();
                })
                .compose(ReplayingShare.instance());

        // flatMap emits nothing for representations without an entity, so subscribers keep the
        // last replayed page instead of receiving an empty list.
        firstPageCommentsObservable = representationRelay
                .flatMap(r -> {
                    switch (r.representationType()) {
                        case StoryRepresentation.Type.MOMENT:
                        case StoryRepresentation.Type.NOTE:
                            if (r.moment() == null) {
                                return Observable.empty();
                            } else {
                                // Reactions are walked from the last index down, which reverses
                                // their order: reactions [a, b, c] become previews [c, b, a].
                                // Moments carry no next-page token, so the token is always empty
                                // here.
                                List<Reaction> reactions = r.moment().reactions();
                                List<StoryCommentPreview> previews = new ArrayList<>(CollectionUtils.size(reactions));
                                for (int i = CollectionUtils.size(reactions) - 1; i >= 0; i -= 1) {
                                    previews.add(new ConcreteStoryCommentPreview(reactions.get(i)));
                                }
                                return Observable.just(Tuple.create(previews, Optional.<String>empty()));
                            }
                        case StoryRepresentation.Type.STORY:
                            if (r.story() == null) {
                                return Observable.empty();
                            } else {
                                // Story comments keep their order, a null list counts as empty,
                                // and the server's next-page token is passed on for
                                // fetchNextPageComments.
                                List<StoryComment> comments = r.story().comments();
                                List<StoryCommentPreview> previews = new ArrayList<>(CollectionUtils.size(comments));
                                for (StoryComment comment : Objects.firstNonNull(comments, Collections.<StoryComment>emptyList())) {
                                    previews.add(new ConcreteStoryCommentPreview(comment));
                                }
                                return Observable.just(Tuple.create(previews, Optional.ofNullable(r.story().commentsNextPageToken())));
                            }
                    }

                    return Observable.empty();
                })
                .compose(ReplayingShare.instance());

        // Emits the current user's like value, or empty while no entity is loaded.
        // distinctUntilChanged hides representation changes that leave the like unchanged.
        userLikesStoryObservable = representationRelay
                .<Optional<Boolean>>map(r -> {
                    switch (r.representationType()) {
                        case StoryRepresentation.Type.MOMENT:
                        case StoryRepresentation.Type.NOTE:
                            return Optional.ofNullable(r.moment())
                                    .map(Moment::likes)
                                    .map(Likes::value);
                        case StoryRepresentation.Type.STORY:
                            return Optional.ofNullable(r.story())
                                    .map(Story::likes)
                                    .map(Likes::value);
                    }

                    return Optional.empty();
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Same selection as the like stream, but it reads the entity's prompted responses. An
        // entity without them yields empty rather than an empty list.
        userPromptsObservable = representationRelay
                .<Optional<List<PromptedResponse>>>map(r -> {
                    switch (r.representationType()) {
                        case StoryRepresentation.Type.MOMENT:
                        case StoryRepresentation.Type.NOTE:
                            return Optional.ofNullable(r.moment())
                                    .map(Moment::promptedResponses)
                                    .map(PromptedResponses::prompts);
                        case StoryRepresentation.Type.STORY:
                            return Optional.ofNullable(r.story())
                                    .map(Story::promptedResponses)
                                    .map(PromptedResponses::prompts);
                    }

                    return Optional.empty();
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Called last, after every relay and stream field is assigned, because it starts
        // subscriptions and fires the first refresh.
        bindToSelf(untilObservable);
    }

    private void bindToSelf(Observable<Unit> untilObservable) {
        // Refresh pipeline: requests are ignored while a load runs, and an accepted one clears the
        // error. It then loads from the current representation once (take(1)), records any failure
        // and pushes the first loaded representation into the relay. switchMap cancels an older
        // load if a new request gets through.
        refreshRelay
                .filter(ignored -> !workingRelay.getValue())
                .doOnNext(ignored -> errorRelay.call(Optional.empty()))
                .switchMap(ignored -> representationRelay
                        .take(1)
                        .flatMap(StoriesShowRepositoryServiceImpl::loadNewRepresentation)
                        .compose(RxUtils.trackActivity(workingRelay))
                        .onErrorResumeNext((Throwable t) -> {
                            // The error is stored and the inner stream completes empty, so a
                            // failed load leaves the old representation in place and does not
                            // terminate the refresh subscription.
                            errorRelay.call(Optional.ofNullable(t));
                            return Observable.empty();
                        })
                        .take(1))
                .takeUntil(untilObservable)
                .subscribe(representationRelay);

        // Each new representation switches to the change stream for that representation. Its
        // outputs re-enter the relay, which switches again, so updates are always applied to the
        // latest entity.
        representationRelay
                .switchMap(StoriesShowRepositoryServiceImpl::changesToRepresentation)
                .takeUntil(untilObservable)
                .subscribe(representationRelay);

        // When an uploaded reaction for this item's id leaves the uploader, a change is published
        // with the new reaction and a bumped count. For a moment the count is max(list size,
        // reactionsCount) + 1: reactionsCount 3 with 5 loaded reactions gives 6. For a story it is
        // commentsCount + 1. A missing count gives 1.
        Uploaders.instance()
                .deletedUploadableOfTypeObservable(ReactionUploadable.class)
                .filter(u -> TextUtils.equals(u.momentId(), storyDescriptor.id()))
                .filter(ReactionUploadable::uploaded)
                .observeOn(Schedulers.io())
                .takeUntil(untilObservable)
                .subscribe(uploadable -> {
                    // Reads the relay when the upload event arrives, not when the subscription was
                    // made.
                    StoryRepresentation r = representationRelay.getValue();
                    switch (r.representationType()) {
                        case StoryRepresentation.Type.MOMENT: case StoryRepresentation.Type.NOTE:
                            if (r.moment() != null) {
                                MomentChangeDispatchUtils.publishMomentChange(
                                        MomentChangeInfo.create(
                                                storyDescriptor,
                                                Optional.empty(),
                                                Optional.of(Optional.ofNullable(r.moment())
                                                        .map(Moment::reactionsCount)
                                                        .flatMap(count -> Optional.ofNullable(r.moment())
                                                                .map(Moment::reactions)
                                                                .map(List::size)
                                                                .map(size -> Math.max(size, count) + 1)
                                                        )
                                                        .orElse(1)),
                                                Optional.empty(),
                                                Optional.ofNullable(uploadable.createdReaction().asEntity()
                                                )));
                            }
                            break;
                        case StoryRepresentation.Type.STORY:
                            if (r.story() != null) {
                                MomentChangeDispatchUtils.publishMomentChange(
                                        MomentChangeInfo.create(
                                                storyDescriptor,
                                                Optional.empty(),
                                                Optional.of(Optional.ofNullable(r.story())
                                                        .map(Story::commentsCount)
                                                        .map(count -> count + 1)
                                                        .orElse(1)),
                                                Optional.empty(),
                                                Optional.ofNullable(uploadable.createdReaction().asEntity()
                                                )));
                            }
                            break;
                    }
                });

        // Triggers the initial load; it passes the working filter because workingRelay starts
        // false.
        refresh();
    }

    // Story interfacing

    @Override
    public Observable<Optional<Integer>> representationTypeObservable() {
        return representationTypeObservable;
    }

    @Override
    public Observable<Optional<StoryDetail>> storyDetailObservable() {
        return storyDetailObservable;
    }

    @Override
    public Observable<Optional<Boolean>> userLikesStoryObservable() {
        return userLikesStoryObservable;
    }

    @Override
    public Observable<Optional<List<PromptedResponse>>> userPromptsObservable() {
        return userPromptsObservable;
    }

    @Override
    public Observable<Boolean> workingObservable() {
        // Exposes the relay directly; it replays its current value, starting with false.
        return workingRelay;
    }

    @Override
    public Observable<Optional<Throwable>> errorObservable() {
        return errorRelay;
    }

    @Override
    public StoryDescriptor storyDescriptor() {
        return storyDescriptor;
    }

    @Override
    public Observable<Tuple2<List<StoryCommentPreview>, Optional<String>>> firstPageCommentsObservable() {
        return firstPageCommentsObservable;
    }

    @Override
    public UserListsViewModelImpl.Builder likersUserListBuilder() {
        // The extra is built from the current representation's descriptor, which after an UNKNOWN
        // load carries the resolved type.
        return new UserListsViewModelImpl.Builder(StoryShowLikesWorkerFragment.class)
                .extra(StoryShowLikesWorkerFragment.createExtra(representationRelay.getValue().storyDescriptor()))
                .titleResource(R.string.moment_single_liking_users_title);
    }

    @Override
    public UserListsViewModelImpl.Builder childrenUserListBuilder() {
        // Picks the visible children and header text from the descriptor type, with a null type
        // treated as a families moment. It then orders the list with SortChildrenHelper, using the
        // session's admin and all-children lists.
        List<Child> allChildren = Session.allChildren();
        List<Child> adminChildren = Session.adminChildren();
        List<Child> allVisibleChildren;

        StoryRepresentation representation = representationRelay.getValue();

        // Any type other than note or story, including unrecognised strings, takes the moment
        // branch. Before a load, every branch gives an empty children list.
        String type = Objects.firstNonNull(representation.storyDescriptor().type(), "families_moment");
        int titleResource;

        switch (type) {
            case "education_note":
                allVisibleChildren = Optional.ofNullable(representation.moment())
                        .map(Moment::children)
                        .orElse(Collections.emptyList());
                titleResource = R.string.story_show_note_children_in_story_header;
                break;
            case "education_story":
                allVisibleChildren = Optional.ofNullable(representation.story())
                        .map(Story::children)
                        .orElse(Collections.emptyList());
                titleResource = R.string.story_show_story_children_in_story_header;
                break;
            default:
                allVisibleChildren = Optional.ofNullable(representation.moment())
                        .map(Moment::children)
                        .orElse(Collections.emptyList());
                titleResource = R.string.story_show_moment_children_in_story_header;
                break;
        }

        List<Child> sortedChildren = SortChildrenHelper.sortChildren(allVisibleChildren, adminChildren, allChildren);

        return new UserListsViewModelImpl.Builder(StoryShowChildrenWorkerFragment.class)
                .extra(StoryShowChildrenWorkerFragment.createExtra(new ArrayList<>(sortedChildren)))
                .titleResource(titleResource);
    }

    @Override
    public Single<Tuple2<List<StoryCommentPreview>, Optional<String>>> fetchNextPageComments(String pageToken) {
        // Only stories page their comments through the stories API, and other representation types
        // produce no element. take(1) uses only the relay's current value, so later representation
        // changes do not trigger another fetch.
        return representationRelay.<Tuple2<List<StoryCommentPreview>, Optional<String>>>flatMap(r -> {
                    if (r.representationType() != StoryRepresentation.Type.STORY) {
                        return Observable.empty();
                    }

                    return RestUtils.api().getStories()
                            .commentsPage(r.storyDescriptor().id(), pageToken)
                            .subscribeOn(Schedulers.io())
                            .map(response -> Tuple.create(
                                    FunctionalUtils.map(response.comments(), ConcreteStoryCommentPreview::new, new ArrayList<>(response.comments().size())),
                                    Optional.ofNullable(response.nextPageToken())));
                })
                .take(1)
                .toSingle();
    }

    @Override
    public Single<Unit> deleteComment(StoryCommentDescriptor comment) {
        // Deletes through the moments or stories API according to the current representation, then
        // publishes the new count with the removed comment. For moments it is max(list size,
        // reactionsCount) - 1, floored at 0: count 2 with 4 loaded reactions gives 3. A missing
        // count gives 0.
        return representationRelay.flatMap(r -> {
            switch (r.representationType()) {
                case StoryRepresentation.Type.UNKNOWN:
                    return Observable.empty();
                case StoryRepresentation.Type.MOMENT:
                case StoryRepresentation.Type.NOTE:
                    return RestUtils.api().getMoments()
                            .deleteReaction(r.storyDescriptor().id(), comment.id())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(response -> MomentChangeDispatchUtils.publishMomentChange(
                                    MomentChangeInfo.create(
                                            storyDescriptor,
                                            Optional.empty(),
                                            Optional.of(Optional.ofNullable(r.moment())
                                                    .map(Moment::reactionsCount)
                                                    .flatMap(count -> Optional.ofNullable(r.moment())
                                                            .map(Moment::reactions)
                                                            .map(List::size)
                                                            .map(size -> Math.max(Math.max(size, count) - 1, 0))
                                                    )
                                                    .orElse(0)),
                                            Optional.of(comment),
                                            Optional.empty())))
                            .observeOn(AndroidSchedulers.mainThread());
                // For stories the published count is commentsCount - 1, floored at 0, or 0 if the
                // story or its count is missing.
                case StoryRepresentation.Type.STORY:
                    return RestUtils.api().getStories()
                            .deleteComment(r.storyDescriptor().id(), comment.id())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(response -> MomentChangeDispatchUtils.publishMomentChange(
                                    MomentChangeInfo.create(
                                            storyDescriptor,
                                            Optional.empty(),
                                            Optional.of(Optional.ofNullable(r.story())
                                                    .map(Story::commentsCount)
                                                    .map(count -> Math.max(count - 1, 0))
                                                    .orElse(0)),
                                            Optional.of(comment),
                                            Optional.empty())))
                            .observeOn(AndroidSchedulers.mainThread());
            }

            // Never could reach here
            throw new IllegalStateException("Unreachable type " + r);
        })
        .map(ignored -> Unit.unit())
        .take(1)
        .toSingle();
    }

    /**
     * On success, publishes a change that carries the likes object returned by the server and no
     * count, comment or reaction change.
     */
    @Override
    public Single<Unit> setLikesStory(boolean likes) {
        // The moments endpoint is used for every type. A failure reaches the caller, which puts
        // the like state back.
        return RestUtils.api().getMoments()
                .like(storyDescriptor.id(), LikeMomentBody.with(likes))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> MomentChangeDispatchUtils.publishMomentChange(MomentChangeInfo.create(
                        this.storyDescriptor,
                        Optional.ofNullable(response.likes),
                        Optional.empty(),
                        Optional.empty(),
                        Optional.empty())))
                .map(response -> Unit.unit())
                .take(1)
                .toSingle();
    }

    // Refresh

    @Override
    public void refresh() {
        // Only emits a request; the refresh pipeline set up in bindToSelf decides whether to act
        // on it.
        refreshRelay.call(Unit.unit());
    }

    /**
     * Fetches a fresh entity for the representation's kind and keeps its descriptor. UNKNOWN is
     * fetched as a moment and resolved from the moment's own type, and education_story then needs
     * a second request to the stories endpoint.
     */
    private static Observable<StoryRepresentation> loadNewRepresentation(StoryRepresentation representation) {
        switch (representation.representationType()) {
            case StoryRepresentation.Type.MOMENT: case StoryRepresentation.Type.NOTE:
                return RestUtils.api().getMoments()
                        .moment(representation.storyDescriptor().id())
                        .subscribeOn(Schedulers.io())
                        .map(response -> StoryRepresentation.create(representation.storyDescriptor(), response.moment()));
            case StoryRepresentation.Type.STORY:
                return RestUtils.api().getStories()
                        .story(representation.storyDescriptor().id())
                        .subscribeOn(Schedulers.io())
                        .map(response -> StoryRepresentation.create(representation.storyDescriptor(), response.story()));
            case StoryRepresentation.Type.UNKNOWN:
                return RestUtils.api().getMoments()
                        .moment(representation.storyDescriptor().id())
                        .subscribeOn(Schedulers.io())
                        .flatMap((response) -> {
                            // All unknown representations entering into this flow are all currently
                            // moments, despite what the app may "not know"
                            Moment moment = response.moment();
                            // The server's type string decides which representation the unknown
                            // item becomes.
                            String momentType = moment.type();
                            if (momentType == null) {
                                Timber.e("Found a moment with no type " + moment.id());
                                // Emits an error, so the representation stays UNKNOWN and the
                                // error is reported.
                                return Observable.<StoryRepresentation>error(new IllegalStateException("Found a moment with no type " + moment.id()));
                            }
                            // Moments and notes reuse the fetched moment, wrapped with a
                            // descriptor rebuilt from its id and type.
                            switch (momentType) {
                                case "families_moment":
                                case "education_note":
                                    return Observable.just(
                                            StoryRepresentation.create(
                                                    StoryDescriptor.create(moment.id(), momentType),
                                                    moment));
                                // create(descriptor) maps education_story to a STORY
                                // representation, so the recursive call loads it through the
                                // stories endpoint.
                                case "education_story":
                                    StoryRepresentation storyRepresentation = StoryRepresentation.create(
                                            StoryDescriptor.create(moment.id(), momentType));

                                    return loadNewRepresentation(storyRepresentation);
                                default:
                                    Timber.e("Unable to infer moment type (id: "+ moment.id() + ", type: " +momentType+")");
                                    return Observable.<StoryRepresentation>error(new IllegalStateException("Unable to infer moment type (id: "+ moment.id() + ", type: " +momentType+")"));
                            }
                        });
        }
        // Reached only for a tag outside the four Type constants.
        throw new IllegalArgumentException("Unknown representation type " + representation.representationType());
    }

    /**
     * Maps dispatched changes for this item onto the given representation. Moments and notes merge
     * newer copies of the moment with update notices applied to it, and stories take update
     * notices only. Without an entity, or for UNKNOWN, the stream is empty, so nothing changes
     * until a load lands.
     */
    private static Observable<StoryRepresentation> changesToRepresentation(StoryRepresentation r) {
        switch (r.representationType()) {
            case StoryRepresentation.Type.MOMENT: case StoryRepresentation.Type.NOTE:
                if (r.moment() != null) {
                    return Observable.merge(
                            MomentChangeDispatchUtils.newerMomentObservable(new com.renlabex.families.android.model.Moment(r.moment()))
                                    .map(moment -> StoryRepresentation.create(r.storyDescriptor(), moment.asEntity())),
                            MomentChangeDispatchUtils.momentUpdatesObservable(r.storyDescriptor())
                                    .map(info -> StoryRepresentation.create(r.storyDescriptor(), info.updating(r.moment()))));
                }
                break;
            case StoryRepresentation.Type.STORY:
                if (r.story() != null) {
                    return MomentChangeDispatchUtils.momentUpdatesObservable(r.storyDescriptor())
                            .map(info -> StoryRepresentation.create(r.storyDescriptor(), info.updating(r.story())));
                }
                break;
            case StoryRepresentation.Type.UNKNOWN:
                break;
        }

        return Observable.empty();
    }

    /**
     * Emits a tuple of (admin children, all children) each time the session's children list emits.
     */
    private Observable<Tuple2<List<Child>, List<Child>>> sessionConnectedChildrenObservable() {
        return Session.allChildrenObservable()
                .map(Sequence::of)
                .map(children -> Tuple.create(children.filter(Child::isAdmin), children));
    }
}
