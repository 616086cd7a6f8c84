/*
 * Runs the learning tag screen with nested streams. A Provider fragment pushes its view model
 * Observable into a BehaviorSubject of Observables. switchMap flattens that into one
 * viewModelObservable, which always follows the newest provider. The toolbar and any Subscriber
 * fragment receive this flattened stream. Back events from the stream are sent to onBackPressed.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.learningtag.LearningTagWorkerFragment;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LearningTagActivity extends ToolbarActivity {

    /**
     * Keeps the latest provider's stream; pushing another stream replaces it for all downstream
     * subscribers.
     */
    private final BehaviorSubject<Observable<LearningTagViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap unsubscribes from the previous provider stream whenever a new one is pushed.
     * Subscribing before any provider attaches just waits, because the subject replays nothing
     * until it has a value.
     */
    private final Observable<LearningTagViewModel> viewModelObservable = viewModelObservableSubject.switchMap(vm -> vm);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_tag);
        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LearningTagViewModel.Provider) {
            viewModelObservableSubject.onNext(((LearningTagViewModel.Provider) fragment).learningTagViewModelObservable());
        }
        if (fragment instanceof LearningTagViewModel.Subscriber) {
            ((LearningTagViewModel.Subscriber) fragment).onLearningTagViewModelProvided(viewModelObservable);
        }
    }

    @Override protected String getScreenName() {
        return "learning_tag";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_learning_tag);
        ((LearningTagViewModel.Subscriber) getCustomToolbarLayout()).onLearningTagViewModelProvided(viewModelObservable);
    }

    private void loadWorkers() {
        addWorkerFragment(LearningTagWorkerFragment.class);
    }

    private void bindToViewModel() {
        // Going through onBackPressed, rather than finish, lets any back handling of the activity
        // and its superclasses run.
        viewModelObservable.switchMap(LearningTagViewModel::backObservable)
                           .compose(bindToLifecycle())
                           .subscribe(u -> onBackPressed());
    }
}
