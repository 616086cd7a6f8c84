/*
 * Carries the single chosen string value for a notification preference; it is set once in the
 * constructor.
 */
package com.renlabex.families.android.model.request.notification;

import com.renlabex.families.android.model.Model;

public final class SingleSelectPreferenceRequest extends Model {

  public SingleSelectPreferenceRequest(String value) {
    this.value = value;
  }

  public final String value;
}
