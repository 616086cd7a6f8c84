/*
 * Runs the merge-child screen without a toolbar. It relays a Provider fragment's view model stream
 * to Subscriber fragments through a BehaviorSubject of Observables flattened with switchMap. The
 * back button is overridden to do nothing.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.consent.MergeChildWorkerFragment;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class MergeChildActivity extends BaseActivity {

    /**
     * Newest provider stream; the subject replays it to subscribers that attach later.
     */
    private final BehaviorSubject<Observable<MergeChildViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Follows only the latest provider stream, unsubscribing from the previous one when it is
     * replaced.
     */
    private final Observable<MergeChildViewModel> viewModelObservable = viewModelObservableSubject.switchMap(obs -> obs);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_child);

        addWorkerFragment(MergeChildWorkerFragment.class);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MergeChildViewModel.Subscriber) {
            ((MergeChildViewModel.Subscriber) fragment).onMergeChildViewModelProvided(viewModelObservable);
        }
        if (fragment instanceof MergeChildViewModel.Provider) {
            // The provider's stream, not its current value, is stored, so later view models reach
            // subscribers without resubscribing.
            viewModelObservableSubject.onNext(((MergeChildViewModel.Provider) fragment).mergeChildViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "merge_child";
    }

    // Can't go back from here
    @Override public void onBackPressed() {}
}
