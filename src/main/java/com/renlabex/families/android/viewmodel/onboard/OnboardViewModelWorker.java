/*
 * Adds a hook for saving state into a Bundle on top of the onboarding view model contract.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.os.Bundle;

public interface OnboardViewModelWorker extends OnboardViewModel {

    void onSave(Bundle bundle);
}
