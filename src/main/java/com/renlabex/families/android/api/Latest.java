/*
 * Retrofit expands the list into one child_ids[] parameter per element; for example, ids a and b
 * give child_ids[]=a&child_ids[]=b.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.entity.LatestActivityResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Latest {
  @GET("activity/latest_activity")
  Observable<LatestActivityResponse> latestActivity(@Query("child_ids[]") List<String> childIds);
}
