/*
 * One Retrofit GET on recipients that sends each child id as a repeated child_ids[] query
 * parameter and emits the parsed UsersResponse.
 */
package com.renlabex.families.android.api;

import com.renlabex.families.android.model.response.UsersResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Recipients {
  @GET("recipients") Observable<UsersResponse> recipients(@Query("child_ids[]") List<String> childIds);
}
