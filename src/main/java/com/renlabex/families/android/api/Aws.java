/*
 * Posts a request body to an absolute URL supplied on each call through @Url, instead of a path
 * under the base URL.
 */
package com.renlabex.families.android.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface Aws {
  @POST
  Observable<Void> upload(@Url String url, @Body RequestBody body);
}
