/*
 * Supplies a story screen with its data: type, details, prompts, the viewer's like state, comment
 * pages, and builders for the children and likers user lists. It also offers the actions of
 * setting a like and deleting a comment. Most reads are Observables of Optional values. Callers
 * such as the like service drop the empty values and take the first real one.
 */
package com.renlabex.families.android.viewmodel.story.service.repository;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.WorkService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface StoriesShowRepositoryService
        extends
        WorkService,
        StoryDescriptor.Convertible {

    Observable<Optional<Integer>> representationTypeObservable();

    Observable<Optional<StoryDetail>> storyDetailObservable();

    Observable<Optional<List<PromptedResponse>>> userPromptsObservable();

    UserListsViewModelImpl.Builder childrenUserListBuilder();

    UserListsViewModelImpl.Builder likersUserListBuilder();

    Observable<Optional<Boolean>> userLikesStoryObservable();

    /**
     * A failure here is caught by the like service, which then restores the earlier like state.
     */
    Single<Unit> setLikesStory(boolean likesStory);

    /**
     * Each page comes as a pair: the comments, and an optional resource string for the next page.
     */
    Observable<Tuple2<List<StoryCommentPreview>, Optional<String>>> firstPageCommentsObservable();

    /**
     * Takes the resource string returned with the previous page.
     */
    Single<Tuple2<List<StoryCommentPreview>, Optional<String>>> fetchNextPageComments(String nextPageResource);

    Single<Unit> deleteComment(StoryCommentDescriptor storyCommentDescriptor);
}
