/*
 * Retrofit endpoints for channels, their items (posts) and the comments on those items. List
 * endpoints page backwards with a before_time cursor and a count. Requests that change something
 * return either the updated resource or Void when no body is parsed.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.PatchChannelSettingBody;
import com.renlabex.families.android.model.request.channel.ChannelCreateBody;
import com.renlabex.families.android.model.request.channel.CommentCreateBody;
import com.renlabex.families.android.model.request.channel.PostCreateBody;
import com.renlabex.families.android.model.request.channel.PostEditBody;
import com.renlabex.families.android.model.response.ChannelItemResponse;
import com.renlabex.families.android.model.response.ChannelPageResponse;
import com.renlabex.families.android.model.response.ChannelRecipientsResponse;
import com.renlabex.families.android.model.response.ChannelResponse;
import com.renlabex.families.android.model.response.ChannelsResponse;
import com.renlabex.families.android.model.response.CommentResponse;
import com.renlabex.families.android.model.response.CommentsResponse;
import com.renlabex.families.android.model.response.UserGroupsResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface Channels {
  /**
   * Both path values are required; Retrofit throws IllegalArgumentException if either is null.
   */
  @POST("channels/{id}/items/{item_id}/comments")
  Observable<CommentResponse> createComment(
      @Path("id") String channelId,
      @Path("item_id") String postId,
      @Body CommentCreateBody body
  );

  @POST("channels/{id}/items")
  Observable<ChannelItemResponse> createPost(
      @Path("id") String channelId,
      @Body PostCreateBody body
  );

  @DELETE("channels/{id}/items/{item_id}/comments/{comment_id}")
  Observable<Void> deleteComment(
      @Path("id") String channelId,
      @Path("item_id") String postId,
      @Path("comment_id") String commentId
  );

  @DELETE("channels/{id}/items/{item_id}")
  Observable<Void> deleteItem(
      @Path("id") String channelId,
      @Path("item_id") String postId
  );

  @PATCH("channels/{id}/items/{item_id}")
  Observable<ChannelItemResponse> editPost(
      @Path("id") String channelId,
      @Path("item_id") String postId,
      @Body PostEditBody body
  );

  /**
   * Changes one channel setting, named by settingId, with a partial-update body; no response body
   * is parsed.
   */
  @PATCH("channels/{id}/settings/{setting_id}")
  Observable<Void> patchSetting(
      @Path("id") String channelId,
      @Path("setting_id") String settingId,
      @Body PatchChannelSettingBody body
  );

  /**
   * Fetches a single item; the count query is passed on as given.
   */
  @GET("channels/{id}/items/{item_id}")
  Observable<ChannelItemResponse> post(
      @Path("id") String channelId,
      @Path("item_id") String postId,
      @Query("count") int count
  );

  /**
   * Fetches comments on one item in pages: beforeTime is the cursor, and Retrofit leaves it out of
   * the URL when it is null.
   */
  @GET("channels/{id}/items/{item_id}/comments")
  Observable<CommentsResponse> postPage(
      @Path("id") String channelId,
      @Path("item_id") String itemId,
      @Query("before_time") String beforeTime,
      @Query("count") int count
  );

  @GET("channels/recipients")
  Observable<ChannelRecipientsResponse> recipients();

  /**
   * channels and channelsPage call the same path, and the second adds the before_time cursor for
   * later pages.
   */
  @GET("channels")
  Observable<ChannelsResponse> channels(@Query("count") int count);

  /**
   * The parameter is named beforeMillis, but it is sent as the before_time query value exactly as
   * the string given.
   */
  @GET("channels")
  Observable<ChannelsResponse> channelsPage(@Query("before_time") String beforeMillis, @Query("count") int count);

  @POST("channels")
  Observable<ChannelResponse> create(@Body ChannelCreateBody body);

  @GET("channels/{id}")
  Observable<ChannelResponse> channel(
      @Path("id") String channelId,
      @Query("count") int count
  );

  /**
   * Returns the users of a channel as groups in a UserGroupsResponse.
   */
  @GET("channels/{id}/grouped_users")
  Observable<UserGroupsResponse> channelGroupedUsers(@Path("id") String channelId);

  /**
   * Fetches a channel's items in pages of count, older than the before_time cursor.
   */
  @GET("channels/{id}/items")
  Observable<ChannelPageResponse> channelPage(
      @Path("id") String channelId,
      @Query("before_time") String beforeMillis,
      @Query("count") int count
  );
}
