/*
 * Retrofit endpoints for one story: its comment pages, deleting a comment, the story itself and
 * the users listed under its likes.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.StoryCommentsResponse;
import com.renlabex.families.android.model.entity.StoryResponse;
import com.renlabex.families.android.model.entity.UsersResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface Stories {
  /**
   * Retrofit omits a null page_token, so the request then carries only the story id in its path.
   */
  @GET("stories/{id}/comments") Observable<StoryCommentsResponse> commentsPage(
      @Path("id") String id,
      @Query("page_token") String page_token
  );

  /**
   * Both ids fill the path, and the Void result has no body, so subscribers learn only of
   * completion or error.
   */
  @DELETE("stories/{storyId}/comments/{commentId}") Observable<Void> deleteComment(
      @Path("storyId") String storyId,
      @Path("commentId") String commentId
  );

  @GET("stories/{id}") Observable<StoryResponse> story(@Path("id") String id);

  @GET("stories/{id}/likes/users") Observable<UsersResponse> likingUsers(@Path("id") String id);
}
