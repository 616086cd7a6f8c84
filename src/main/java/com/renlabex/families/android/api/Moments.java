/*
 * Retrofit endpoints for moments, their reactions and likes, and the education activity feed.
 * Almost every path is prefixed with BuildConfig.API_V1_URL; delete is the exception and resolves
 * against the base URL. Two classes share the simple name MomentResponse: the entity one is
 * written out in full, and the imported response one is used by _moment and update.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.model.entity.EducationActivityResponse;
import com.renlabex.families.android.model.entity.MomentsResponse;
import com.renlabex.families.android.model.entity.UsersResponse;
import com.renlabex.families.android.model.request.moment.LikeMomentBody;
import com.renlabex.families.android.model.request.moment.MomentCreateBody;
import com.renlabex.families.android.model.request.moment.MomentEditBody;
import com.renlabex.families.android.model.request.reaction.ReactionCreateBody;
import com.renlabex.families.android.model.response.LikesResponse;
import com.renlabex.families.android.model.response.MomentResponse;
import com.renlabex.families.android.model.response.ReactionResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface Moments {
  @POST(BuildConfig.API_V1_URL + "/moments")
  Observable<com.renlabex.families.android.model.entity.MomentResponse> create(@Body MomentCreateBody body);

  @DELETE("moments/{id}")
  Observable<Void> delete(@Path("id") String momentId);

  /**
   * moment and _moment call the same endpoint but parse the reply into different MomentResponse
   * types.
   */
  @GET(BuildConfig.API_V1_URL + "/moments/{id}")
  Observable<com.renlabex.families.android.model.entity.MomentResponse> moment(@Path("id") String momentId);

  @GET(BuildConfig.API_V1_URL + "/moments/{id}")
  Observable<MomentResponse> _moment(@Path("id") String momentId);

  /**
   * Returns moments in pages of count for the given children, before the moment before_id; a null
   * beforeId is left out of the URL.
   */
  @GET(BuildConfig.API_V1_URL + "/moments")
  Observable<MomentsResponse> moments(
      @Query("child_ids[]") List<String> childIds,
      @Query("before_id") String beforeId,
      @Query("count") int count
  );

  /**
   * Like moments, but it also sends media_count and parses an EducationActivityResponse.
   */
  @GET(BuildConfig.API_V1_URL + "/education/activity")
  Observable<EducationActivityResponse> renlabex(
      @Query("child_ids[]") List<String> childIds,
      @Query("before_id") String beforeId,
      @Query("count") int count,
      @Query("media_count") int mediaCount
  );

  @POST(BuildConfig.API_V1_URL + "/moments/{id}/reactions")
  Observable<ReactionResponse> react(@Path("id") String momentId, @Body ReactionCreateBody body);

  /**
   * Removes one reaction; both ids are path segments, and no response body is parsed.
   */
  @DELETE(BuildConfig.API_V1_URL + "/moments/{moment_id}/reactions/{reaction_id}")
  Observable<Void> deleteReaction(@Path("moment_id") String momentId, @Path("reaction_id") String reactionId);

  @POST(BuildConfig.API_V1_URL + "/moments/{id}/likes")
  Observable<LikesResponse> like(@Path("id") String momentId, @Body LikeMomentBody body);

  @GET(BuildConfig.API_V1_URL + "/moments/{id}/likes/users")
  Observable<UsersResponse> likingUsers(@Path("id") String momentId);

  /**
   * Sends a partial update and parses the reply into the response-package MomentResponse.
   */
  @PATCH(BuildConfig.API_V1_URL + "/moments/{id}")
  Observable<MomentResponse> update(@Path("id") String momentId, @Body MomentEditBody body);
}
