/*
 * Defines the contract for showing one story: streams for its detail, representation type and
 * deletion progress, sub-services for comments and likes, builders for likers and children user
 * lists, and a one-shot delete. The static factory builds a StoriesShowServiceImpl from a story
 * descriptor and a takeUntil stream, which the implementation passes to every service it creates.
 */
package com.renlabex.families.android.viewmodel.story.service;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.story.service.like.StoriesShowLikeService;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.Single;

public interface StoriesShowService extends CountableWorkService {
    /**
     * Integer codes carried by representationTypeObservable. The comments service compares them
     * with MOMENT to set a flag on uploaded media. With CLASS retention the annotation stays in
     * class files but is not visible at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface Representation {
        int MOMENT = 0;
        int STORY = 1;
        int NOTE = 2;
    }

    /**
     * Empty until the type is known. Senders in the comments service wait for the first present
     * value before uploading.
     */
    Observable<Optional<Integer>> representationTypeObservable();

    StoriesShowCommentsService commentsService();

    StoriesShowLikeService likeService();

    UserListsViewModelImpl.Builder likersUserListBuilder();

    UserListsViewModelImpl.Builder childrenUserListBuilder();

    Observable<Boolean> storyDeletionWorkingObservable();

    Observable<Optional<StoryDetail>> storyDetailObservable();

    Single<Unit> deleteStory();

    static StoriesShowService createService(StoryDescriptor storyDescriptor, Observable<Unit> takeUntil) {
        return new StoriesShowServiceImpl(storyDescriptor, takeUntil);
    }
}
