package com.renlabex.families.android.api;

import com.renlabex.families.android.model.response.StickersResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface Stickers {
  /**
   * The URL is absolute, so this call ignores the Retrofit base URL.
   */
  @GET("https://families.example/api/v1/stickers")
  Observable<StickersResponse> stickers();
}
