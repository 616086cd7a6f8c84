/*
 * Retrofit endpoints for media: create a medium, read its policy, and resolve it with a client
 * token. Most paths are relative to the Retrofit base URL. createFamilies prefixes
 * BuildConfig.API_V1_URL, so if that constant is absolute it replaces the base URL.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.model.entity.MediumResponse;
import com.renlabex.families.android.model.request.media.MediaCreateBody;
import com.renlabex.families.android.model.response.MediaCreateResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Media {
  @GET("media/{id}/policy")
  Observable<MediaCreateResponse> policy(@Path("id") String mediaId);

  @POST("media")
  Observable<MediaCreateResponse> create(@Body MediaCreateBody body);

  @POST(BuildConfig.API_V1_URL + "/media")
  Observable<MediaCreateResponse> createFamilies(@Body MediaCreateBody body);

  /**
   * Path values are bound by name, so the token fills the first segment even though id is the
   * first parameter.
   */
  @GET("media/{token}/{id}/resolve")
  Observable<MediumResponse> resolve(
      @Path("id") String mediaId,
      @Path("token") String clientToken
  );

}
