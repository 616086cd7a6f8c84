/*
 * Serves one story screen by handing most streams, working and error state, and refresh to a
 * single repository service built from the descriptor. The constructor gives that same repository
 * to the like and comment services, so all three work on one story's data, and passes takeUntil to
 * each. Deletion calls the moments REST endpoint directly, tracks its progress in a relay owned
 * here, and then announces the deleted id. The item count is derived from whether a story detail
 * is present.
 */
package com.renlabex.families.android.viewmodel.story.service;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.MomentChangeDispatchUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsService;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsServiceImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.story.service.like.StoriesShowLikeService;
import com.renlabex.families.android.viewmodel.story.service.like.StoriesShowLikeServiceImpl;
import com.renlabex.families.android.viewmodel.story.service.repository.StoriesShowRepositoryService;
import com.renlabex.families.android.viewmodel.story.service.repository.StoriesShowRepositoryServiceImpl;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

class StoriesShowServiceImpl implements StoriesShowService {
    private final StoryDescriptor storyDescriptor;
    private final StoriesShowRepositoryService repositoryService;
    private final StoriesShowCommentsService commentsService;
    private final StoriesShowLikeService likeService;
    private final Observable<Unit> takeUntil;

    /**
     * Starts false, so subscribers see an idle value before any delete. deleteStory hands it to
     * RxUtils.trackActivity.
     */
    private final BehaviorRelay<Boolean> storyDeletionWorkingRelay = BehaviorRelay.create(false);

    StoriesShowServiceImpl(StoryDescriptor storyDescriptor, Observable<Unit> takeUntil) {
        this.storyDescriptor = storyDescriptor;
        this.takeUntil = takeUntil;
        // The repository is built first because the like and comment services take it as a
        // dependency. The comments service also subscribes to the repository's streams inside its
        // own constructor.
        this.repositoryService = new StoriesShowRepositoryServiceImpl(storyDescriptor, takeUntil);
        this.likeService = new StoriesShowLikeServiceImpl(repositoryService, takeUntil);
        this.commentsService = new StoriesShowCommentsServiceImpl(repositoryService, takeUntil);
    }

    @Override
    public Observable<Optional<Integer>> representationTypeObservable() {
        return repositoryService.representationTypeObservable();
    }

    @Override
    public StoriesShowCommentsService commentsService() {
        return commentsService;
    }

    @Override
    public StoriesShowLikeService likeService() {
        return likeService;
    }

    @Override
    public UserListsViewModelImpl.Builder likersUserListBuilder() {
        return repositoryService.likersUserListBuilder();
    }

    @Override
    public UserListsViewModelImpl.Builder childrenUserListBuilder() {
        return repositoryService.childrenUserListBuilder();
    }

    @Override
    public Observable<Boolean> storyDeletionWorkingObservable() {
        return storyDeletionWorkingRelay;
    }

    @Override
    public Observable<Optional<StoryDetail>> storyDetailObservable() {
        return repositoryService.storyDetailObservable();
    }

    @Override
    public Single<Unit> deleteStory() {
        // Nothing is sent until the returned Single is subscribed. The request runs on the io
        // scheduler, and the response value is replaced by Unit. The deleted id is dispatched only
        // after a response arrives, so a failed delete announces nothing. toSingle signals an
        // error unless exactly one item arrives.
        return RestUtils.api().getMoments()
            .delete(storyDescriptor.id())
            .subscribeOn(Schedulers.io())
            .compose(RxUtils.trackActivity(storyDeletionWorkingRelay))
            .map(v -> Unit.unit())
            .doOnNext(unit -> MomentChangeDispatchUtils.dispatchDeletedMoment(storyDescriptor.id()))
            .toSingle();
    }

    @Override
    public Observable<Boolean> workingObservable() {
        return repositoryService.workingObservable();
    }

    @Override
    public Observable<Optional<Throwable>> errorObservable() {
        return repositoryService.errorObservable();
    }

    @Override
    public void refresh() {
        repositoryService.refresh();
    }

    @Override
    public Observable<Integer> itemCountObservable() {
        // Counts the story as one item when its detail is present and zero otherwise.
        // distinctUntilChanged drops repeats, so three detail updates in a row give a single 1.
        return storyDetailObservable()
            .map(optional -> optional.isPresent() ? 1 : 0)
            .distinctUntilChanged();
    }
}
