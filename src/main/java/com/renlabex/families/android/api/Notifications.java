/*
 * Retrofit declaration of the paged notifications endpoint using RxJava 3. It sends count,
 * page_token and stream as query values, and Retrofit omits any that are null.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.NotificationsResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Notifications {
  @GET("notifications")
  Observable<NotificationsResponse> notifications(
      @Query("count") int count,
      @Query("page_token") String pageToken,
      @Query("stream") String stream
  );
}
