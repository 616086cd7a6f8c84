package com.renlabex.families.android.viewmodel.forwarder;

import androidx.fragment.app.Fragment;

/**
 * If you want to forward view models like {@link ChannelsViewModel} or {@link Gallery} between
 * nested fragments contained in an activity, extend this base class.
 */
public abstract class BaseViewModelForwarder {

    /**
     * Receives each fragment as it attaches; subclasses check its interfaces to hand out or
     * collect view model streams.
     */
    public abstract void onAttachFragment(Fragment fragment);

    /**
     * Teardown hook for subclasses.
     */
    public abstract void onDetachViewModelForwarder();
}
