/*
 * A single Retrofit GET whose path is the build-time API_V1_URL constant followed by /stickers,
 * emitting a StickersResponse.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.model.response.StickersResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface Stickers {
  @GET(BuildConfig.API_V1_URL + "/stickers")
  Observable<StickersResponse> stickers();
}
