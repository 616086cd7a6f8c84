/*
 * Forwarder with no work: attaching a fragment and detaching the forwarder both do nothing.
 */
package com.renlabex.families.android.viewmodel.forwarder;

import androidx.fragment.app.Fragment;

public final class SettingsViewModelForwarder extends BaseViewModelForwarder {

    @Override public void onAttachFragment(Fragment fragment) {

    }

    @Override public void onDetachViewModelForwarder() {

    }
}
