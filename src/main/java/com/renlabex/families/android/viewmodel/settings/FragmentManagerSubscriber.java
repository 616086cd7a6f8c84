/*
 * Callback for objects that need the host's FragmentManager handed to them.
 */
package com.renlabex.families.android.viewmodel.settings;

import androidx.fragment.app.FragmentManager;

public interface FragmentManagerSubscriber {
    void onFragmentManagerProvided(FragmentManager fragmentManager);
}
