package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

/**
 * Guardian invitation screen: accept the invited child as a new child, or merge it with a child
 * already in the family after a confirmation.
 */
public interface MergeChildViewModel extends BaseViewModel {

    CharSequence childName();

    CharSequence inviteCreatorName();

    CharSequence centreName();

    Observable<List<MergeChildExistingViewModel>> mergeChildrenObservable();

    /**
     * Present while a merge waits for confirmation.
     */
    Observable<Optional<PendingMerge>> pendingMergeObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    Observable<Boolean> showIndeterminateObservable();

    void acceptNewChild();

    void acceptMerge();

    void clearMerge();

    /**
     * The existing child (from) that would be merged with the invited child (target).
     */
    interface PendingMerge {
        CharSequence fromDisplayName();

        CharSequence targetDisplayName();
    }

    interface Subscriber {
        void onMergeChildViewModelProvided(Observable<MergeChildViewModel> mergeChildViewModelObservable);
    }

    interface Provider {
        Observable<MergeChildViewModel> mergeChildViewModelObservable();
    }
}
