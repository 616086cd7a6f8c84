/*
 * Declares the contract for the children settings screen: two adapter list streams (own children
 * and other children), a stream of children picked for unlinking, and triggers for adding, editing
 * and unlinking. Subscriber and Provider hand the view model around as an Observable.
 */
package com.renlabex.families.android.viewmodel.settings;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChildrenSettingsViewModel extends BaseViewModel, FragmentManagerSubscriber {
    interface Subscriber {
        void onChildrenSettingsViewModelProvided(Observable<ChildrenSettingsViewModel> observable);
    }

    interface Provider {
        Observable<ChildrenSettingsViewModel> childrenSettingsViewModelObservable();
    }

    Observable<List> myChildrenAdapterSourcesObservable();

    Observable<List> otherChildrenAdapterSourcesObservable();

    /**
     * Shared marker object that the implementation puts into the own-children list to stand for
     * the add-child entry.
     */
    Object SYMBOLIC_CONST_ADD_CHILD = new Object();

    Observable<Child> unlinkChildTriggerObservable();

    void triggerAddChild();

    void triggerEditChild(Child child);

    void triggerUnlinkChild(Child child);
}
