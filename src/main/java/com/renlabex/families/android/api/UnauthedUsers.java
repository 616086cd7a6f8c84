/*
 * Creates a user from a multipart form under API_V1_URL, and reads users/me with an Authorization
 * header value that the caller passes in rather than one set elsewhere.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.model.response.UserResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface UnauthedUsers {
  @POST(BuildConfig.API_V1_URL + "/users")
  Observable<UserResponse> create(@Body MultipartBody body);

  @GET("users/me")
  Observable<UserResponse> me(@Header("Authorization") String authHeader);
}
