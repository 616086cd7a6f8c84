/*
 * Declares what a story screen uses for likes: the viewer's current like state, the story's
 * prompted responses, and a way to change the like.
 */
package com.renlabex.families.android.viewmodel.story.service.like;

import com.renlabex.families.android.model.entity.PromptedResponse;

import java.util.List;

import rx.Observable;

public interface StoriesShowLikeService {

    Observable<Boolean> activeUserLikesContentObservable();

    Observable<List<PromptedResponse>> promptsObservable();

    void setLikes(boolean isLiked);
}
