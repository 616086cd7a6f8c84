/*
 * Shows a learning tag's title and description, taking its view model from whoever calls
 * onLearningTagViewModelProvided. The provided observable is kept in a BehaviorSubject and
 * flattened, so the bindings made in onViewCreated see the latest one whichever step happens
 * first. Each text stream is switched to from the current view model and pushed into its TextView
 * until the lifecycle ends the subscription.
 */
package com.renlabex.families.android.fragment.learningtag;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LearningTagFragment extends BaseFragment implements LearningTagViewModel.Subscriber {

    @BindView(R.id.title) TextView              title;
    @BindView(R.id.description) TextView        description;

    /**
     * Holds the latest provided view model observable and replays it to later subscribers; until
     * one arrives, both text views keep their layout text.
     */
    private final BehaviorSubject<Observable<LearningTagViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * Flattens to the most recently provided observable; a newly provided one unsubscribes the
     * previous, so text never comes from a stale view model.
     */
    private final Observable<LearningTagViewModel> viewModelObservable = viewModelObservableSubject.switchMap(
            it -> it);

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_learning_tag);
    }

    @Override
    public void onLearningTagViewModelProvided(Observable<LearningTagViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LinkMovementMethod makes links inside the bound text respond to taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        description.setMovementMethod(LinkMovementMethod.getInstance());

        viewModelObservable.switchMap(LearningTagViewModel::titleObservable)
                           .compose(bindToLifecycle())
                           .subscribe(RxTextView.text(title));

        // The description binding follows the same switch, lifecycle and text pattern as the
        // title.
        viewModelObservable.switchMap(LearningTagViewModel::descriptionObservable)
                           .compose(bindToLifecycle())
                           .subscribe(RxTextView.text(description));
    }

}
