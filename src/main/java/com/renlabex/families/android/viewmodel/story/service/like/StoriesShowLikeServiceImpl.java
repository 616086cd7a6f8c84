/*
 * Keeps the viewer's like state for one story in a relay and shows it as a replayed stream. The
 * relay is seeded from the repository's first known value. Each setLikes call writes the requested
 * value at once, before the repository call. If that call fails, the opposite value is written
 * back. Prompts are read once from the repository and replayed to later subscribers. Both
 * subscriptions made in the constructor end when unbindTrigger emits.
 */
package com.renlabex.families.android.viewmodel.story.service.like;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.data.service.userexperience.LovedContent;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.service.repository.StoriesShowRepositoryService;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

public final class StoriesShowLikeServiceImpl implements StoriesShowLikeService {

    private final Observable<Boolean> activeUserLikesContentObservable;
    private final Observable<List<PromptedResponse>> promptsObservable;
    /**
     * Starts as Optional.empty(), so activeUserLikesContentObservable has no value to emit until
     * the repository or a setLikes call supplies one.
     */
    private final BehaviorRelay<Optional<Boolean>> userLikesRelay;
    /**
     * Carries each setLikes request into the pipeline built in bindToSelf. With no subscriber,
     * requests made before bindToSelf runs would be lost.
     */
    private final PublishRelay<Boolean> requestLikeRelay;
    private final StoriesShowRepositoryService repositoryService;

    public StoriesShowLikeServiceImpl(StoriesShowRepositoryService repositoryService, Observable<Unit> unbindTrigger) {
        this.userLikesRelay = BehaviorRelay.create(Optional.empty());
        this.requestLikeRelay = PublishRelay.create();
        this.repositoryService = repositoryService;

        // Narrows the Optional stream to Booleans and drops repeats. For example, true followed by
        // true reaches subscribers once. ReplayingShare then hands the latest value to late
        // subscribers.
        this.activeUserLikesContentObservable = userLikesRelay
                .compose(RxUtils.filterNull())
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Only the first prompts list the repository produces is kept. Later repository updates
        // are not seen by this service.
        this.promptsObservable = repositoryService
                .userPromptsObservable()
                .compose(RxUtils.filterNull())
                .take(1)
                .compose(ReplayingShare.instance());

        bindToSelf(unbindTrigger);
    }

    @Override
    public Observable<Boolean> activeUserLikesContentObservable() {
        return this.activeUserLikesContentObservable;
    }

    @Override
    public Observable<List<PromptedResponse>> promptsObservable() {
        return this.promptsObservable;
    }

    @Override
    public void setLikes(boolean isLiked) {
        if (isLiked) {
            UserExperience.userExperienced(LovedContent.INSTANCE);
        }
        this.requestLikeRelay.call(isLiked);
    }

    private void bindToSelf(Observable<Unit> unbindTrigger) {
        // Takes just one value from the repository, so later repository emissions cannot overwrite
        // the state that setLikes has written.
        repositoryService.userLikesStoryObservable()
                .compose(RxUtils.filterNull())
                .take(1)
                .map(Optional::of)
                .takeUntil(unbindTrigger)
                .subscribe(this.userLikesRelay);

        // The requested state is written before the network call. switchMap cancels any call still
        // running when a newer request arrives, so only the latest request can trigger a revert.
        this.requestLikeRelay
                .doOnNext(isLiked -> this.userLikesRelay.call(Optional.of(isLiked)))
                .switchMap(isLiked -> repositoryService
                        .setLikesStory(isLiked)
                        .onErrorReturn(throwable -> {
                            Timber.e(throwable, "Failed to like story");
                            // Writes the opposite of the request back. For example, a failed like
                            // (true) sets false again. Returning Unit instead of the error keeps
                            // the outer stream alive for later requests.
                            this.userLikesRelay.call(Optional.of(!isLiked));
                            return Unit.unit();
                        })
                        .toObservable())
                .takeUntil(unbindTrigger)
                .subscribe();
    }
}
