/*
 * Server envelope carrying a required list of users under the users key.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class UsersResponse {
  public abstract List<User> users();

  public static TypeAdapter<UsersResponse> typeAdapter(Gson gson) {
    return new AutoValue_UsersResponse.GsonTypeAdapter(gson);
  }
}
