/*
 * Gives callers a Gson adapter factory; create() returns a new
 * AutoValueGson_AutoValueAdapterFactory on each call.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueAdapterFactory implements TypeAdapterFactory {
  public static AutoValueAdapterFactory create() {
    return new AutoValueGson_AutoValueAdapterFactory();
  }
}
