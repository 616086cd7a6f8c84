/*
 * Carries one boolean value for a notification preference update; it is fixed once built.
 */
package com.renlabex.families.android.model.request.notification;

import com.renlabex.families.android.model.Model;

public final class BooleanPreferenceRequest extends Model {
  public BooleanPreferenceRequest(boolean value) {
    this.value = value;
  }

  public final boolean value;
}
