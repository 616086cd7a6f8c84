/*
 * Pages through a family's daily routines for the given children: count and page_token go in as
 * single query values, and each child id is sent as a repeated child_ids[] pair.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.DailyRoutinesResponse;

import java.util.Collection;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Routines {

  @GET("family/daily_routines")
  Observable<DailyRoutinesResponse> dailyRoutines(
      @Query("child_ids[]") Collection<String> childIds,
      @Query("count") int count,
      @Query("page_token") String pageToken);
}
