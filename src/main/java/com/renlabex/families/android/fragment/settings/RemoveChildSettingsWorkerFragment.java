/*
 * Holds the remove-child view model in a retained fragment and carries out the removal requests it
 * triggers. Each trigger supplies a child ID and a flag that chooses between the unlink call and
 * the delete call. After that call succeeds, the current user is fetched again. The refreshed
 * user, any error and the working flag are then passed back to the view model on the main thread,
 * and never after the fragment's DESTROY event.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.settings.RemoveChildViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class RemoveChildSettingsWorkerFragment
        extends BaseRetainedFragment
        implements RemoveChildViewModel.Provider {
    /**
     * A BehaviorSubject replays the latest view model to consumers that subscribe after onCreate.
     */
    private final BehaviorSubject<RemoveChildViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Holds the removal in flight, so a new trigger cancels the old one first.
     */
    private Subscription workSubscription;

    // Fragment Lifecycle ---------------------- //

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before bindToViewModel, so the switchMap has a view model to follow.
        viewModelSubject.onNext(RemoveChildViewModel.with(savedInstanceState));
        bindToViewModel();
    }

    // Parent Lifecycle ----------------------------- //

    @Override
    public Observable<RemoveChildViewModel> removeChildSettingsViewModelObservable() {
        return viewModelSubject;
    }

    private void bindToViewModel() {
        // Each trigger is a pair: first is the child ID, second is the flag that selects
        // unlinking.
        viewModelSubject.switchMap(RemoveChildViewModel::removeChildTriggerObservable)
                        .compose(bindToLifecycle())
                        .subscribe(viewModelAndCheckedState -> removeChild(
                                viewModelAndCheckedState.first,
                                viewModelAndCheckedState.second));
    }

    // Work ------------------------------ //

    private void removeChild(final String childId, final boolean unlinkStandin) {
        RxUtils.unsubscribeIfNonNull(workSubscription);
        final Observable<?> removeChildWork;
        // true selects the unlink endpoint and false the delete endpoint, and the same flag picks
        // the analytics event name.
        if (unlinkStandin) {
            removeChildWork = RestUtils.api().getChildren().unlink(childId);
        } else {
            removeChildWork = RestUtils.api().getChildren().delete(childId);
        }
        // The removal response is discarded. Success means the follow-up me() call returned, and
        // that user is what reaches setRemoveSuccess.
        workSubscription = removeChildWork.flatMap(response -> RestUtils.api().getUsers().me())
                                          .map(response -> response.user)
                                          .compose(applyDefaultNetworkSchedulers())
                                          .compose(applyWorkingWhileSubscribed(updateWorking()))
                                          .doOnNext(user -> Analytics.trackEvent(unlinkStandin ?
                                                  "unlink_child" :
                                                  "remove_child"))
                                          .subscribe(deleteSuccess(), deleteFailure());
    }

    /**
     * Both callbacks go through viewModelObservable, so each result reaches just one view model,
     * on the main thread.
     */
    private Action1<User> deleteSuccess() {
        return user -> viewModelObservable().subscribe(viewModel -> viewModel.setRemoveSuccess(
                user));
    }

    private Action1<Throwable> deleteFailure() {
        return throwable -> viewModelObservable().subscribe(viewModel -> viewModel.setError(
                throwable));
    }

    private Action1<Boolean> updateWorking() {
        return working -> viewModelObservable().subscribe(viewModel -> viewModel.setWorking(
                working));
    }

    /**
     * bindUntilEvent(DESTROY) drops any result that arrives after the fragment is destroyed, and
     * take(1) closes each delivery after one value.
     */
    private Observable<RemoveChildViewModel> viewModelObservable() {
        return viewModelSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                               .observeOn(AndroidSchedulers.mainThread())
                               .take(1);
    }
}
