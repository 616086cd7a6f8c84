/*
 * Confirmation dialog for removing a family. Its buttons, cancelability and dismissal are all
 * driven by a view model. The view model arrives through the subscriber callback and is buffered
 * in a BehaviorSubject. onViewCreated wires clicks and state streams to that subject. This makes
 * delivery before or after the view exists equivalent.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.viewmodel.settings.RemoveFamilySettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class RemoveFamilyDialogFragment extends BaseDialogFragment implements
        RemoveFamilySettingsViewModel.Subscriber {
    /**
     * Filled in by the generated view binding during inflateAndBind and cleared on unbind.
     */
    @BindView(R.id.positive)  View positive;
    @BindView(R.id.negative)  View negative;

    /**
     * Holds the latest view model so late view wiring still sees it.
     */
    private final BehaviorSubject<RemoveFamilySettingsViewModel> viewModelSubject = BehaviorSubject.create();

    public static RemoveFamilyDialogFragment newInstance() {
        return new RemoveFamilyDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the button fields; they must be set before onViewCreated
        // runs bindToViewModel.
        return inflateAndBind(inflater, container, R.layout.dialog_remove_family);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so positive and negative are non-null here.
        bindToViewModel();
    }

    @Override
    public void onRemoveFamilySettingsViewModelProvided(Observable<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelObservable) {
        // Bound to DESTROY rather than to the view, so models keep flowing into the subject across
        // view recreation.
        removeFamilySettingsViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        // withLatestFrom drops any click made before a view model has arrived, so an early tap
        // does nothing.
        RxView.clicks(positive)
                .withLatestFrom(viewModelSubject, (click, viewModel) -> viewModel)
                .compose(bindToLifecycle())
                .subscribe(RemoveFamilySettingsViewModel::triggerRemove);

        // Cancel needs no view model and simply dismisses.
        RxView.clicks(negative)
                .compose(bindToLifecycle())
                .subscribe(click -> dismiss());

        // One enabled flag drives both buttons. switchMap drops the stream of a replaced model.
        viewModelSubject
                .switchMap(RemoveFamilySettingsViewModel::actionsEnabledObservable)
                .compose(bindToLifecycle())
                .doOnNext(RxView.enabled(positive))
                .subscribe(RxView.enabled(negative));

        // Lets the model block back/outside dismissal, for example while the remove is in
        // progress.
        viewModelSubject
                .switchMap(RemoveFamilySettingsViewModel::dialogCancelableObservable)
                .compose(bindToLifecycle())
                .subscribe(this::setCancelable);

        // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the trigger
        // fires after state has been saved.
        viewModelSubject
                .switchMap(RemoveFamilySettingsViewModel::dismissDialogTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(event -> dismissAllowingStateLoss());
    }

    /**
     * Name reported for this screen.
     */
    @Override protected String getScreenName() {
        return "remove_family_dialog";
    }
}
