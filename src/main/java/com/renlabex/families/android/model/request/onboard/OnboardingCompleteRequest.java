/*
 * Carries the onboarding token when reporting that onboarding has finished; it is set once in the
 * constructor.
 */
package com.renlabex.families.android.model.request.onboard;

import com.renlabex.families.android.model.Model;

public final class OnboardingCompleteRequest extends Model {

  public OnboardingCompleteRequest(String onboardingToken) {
    this.onboardingToken = onboardingToken;
  }

  public final String onboardingToken;
}
