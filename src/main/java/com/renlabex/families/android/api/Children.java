/*
 * Retrofit endpoints for children. create and update send multipart bodies, so one request can
 * carry several parts, and they return the resulting child. delete and unlink are separate
 * endpoints, and neither has a parsed response.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.response.ChildResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Children {
  @DELETE("children/{id}")
  Observable<Void> delete(@Path("id") String id);

  @POST("children/{id}/unlink")
  Observable<Void> unlink(@Path("id") String id);

  @PATCH("children/{id}")
  Observable<ChildResponse> update(@Path("id") String id, @Body MultipartBody body);

  @POST("children")
  Observable<ChildResponse> create(@Body MultipartBody body);
}
