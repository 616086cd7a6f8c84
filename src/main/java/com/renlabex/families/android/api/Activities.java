/*
 * Retrofit declaration of the paged videos endpoint, which sends a page size and a page token.
 * Retrofit leaves a null pageToken out of the URL.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.VideosResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Activities {
  @GET("activities/videos")
  Observable<VideosResponse> videos(@Query("page_size") int pageSize, @Query("page_token") String pageToken);
}
