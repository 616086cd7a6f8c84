/*
 * Fetches one centre's about info. This interface returns an RxJava 3 Observable, while most
 * interfaces here use RxJava 1.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.data.api.entity.CentreAboutInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface Centres {
  @GET("centres/{id}/about")
  Observable<CentreAboutInfoResponse> about(@Path("id") String id);
}
