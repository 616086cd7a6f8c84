/*
 * Declares Retrofit endpoints for planning cycles that return RxJava 1 Observables: a paged list
 * filtered by child, and the permissions of one cycle.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.PlanningCyclePermissionsResponse;
import com.renlabex.families.android.model.entity.PlanningCyclesResponse;

import java.util.Collection;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PlanningCycles {

  /**
   * Each id in childIds is sent as its own child_ids[] query pair, and Retrofit leaves a null
   * pageToken out of the URL.
   */
  @GET("family/planning_cycles")
  Observable<PlanningCyclesResponse> planningCycles(
      @Query("child_ids[]") Collection<String> childIds, @Query("count") int count,
      @Query("page_token") String pageToken
  );

  @GET("planning_cycles/{id}/permissions")
  Observable<PlanningCyclePermissionsResponse> planningCyclePermissions(@Path("id") String id);
}
