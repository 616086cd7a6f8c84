/*
 * Shows the add-child settings screen. It collects a view model stream from outside, hands it to
 * the bound recycler view, and turns the model's outputs into toasts, a date dialog, a
 * remove-child dialog and the enabled state of the add-child form. It also wires the current
 * add-child view to this fragment and to a permissions helper, and forwards activity results to
 * that view. Replaying subjects hold the latest view model, view and helper, so values that arrive
 * out of step with the lifecycle callbacks still meet.
 */
package com.renlabex.families.android.fragment.children;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.fragment.settings.RemoveChildDialogFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.profile.children.AddChildRecyclerView;
import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AddChildFragment extends BaseFragment
        implements AddChildSettingsViewModel.Subscriber {

    @BindView(R.id.recycler_view)
    AddChildRecyclerView recyclerView;

    private final BehaviorSubject<AddChildSettingsViewModel> viewModelSubject =
            BehaviorSubject.create();

    /**
     * Latest add-child view emitted by the view model; empty until the first one arrives.
     */
    private final BehaviorSubject<AddChildView> addChildViewSubject = BehaviorSubject.create();
    /**
     * Filled in onAttach; a later attach publishes a fresh helper for the new activity.
     */
    private final BehaviorSubject<RxPermissions> rxPermissionsSubject = BehaviorSubject.create();

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        rxPermissionsSubject.onNext(new RxPermissions(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_add_child);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive before any add-child view exists are dropped.
        if (addChildViewSubject.hasValue()) {
            addChildViewSubject.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler view gets the subject rather than the raw stream, so it sees a view model
        // that was provided before the view existed.
        recyclerView.onAddChildSettingsViewModelProvided(viewModelSubject);
        bindToViewModel();
        bindToAddChildView();
    }

    @Override
    public void onAddChildSettingsViewModelProvided(
            Observable<AddChildSettingsViewModel> viewModelObservable) {
        viewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        viewModelSubject.switchMap(AddChildSettingsViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
                .subscribe(toast -> toast.show());

        // Keeping views in a subject lets onActivityResult reach the current one synchronously
        // through getValue.
        viewModelSubject
                .switchMap(AddChildSettingsViewModel::addChildViewObservable)
                .compose(bindToLifecycle())
                .subscribe(addChildViewSubject::onNext);

        // Each tuple carries the two values the dialog helper needs besides the fragment manager.
        viewModelSubject.switchMap(AddChildSettingsViewModel::selectDateTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> AddChildViewModel.showSelectDateDialog(
                        getActivity().getSupportFragmentManager(), tuple.first, tuple.second));

        // Reapplies the enabled flag whenever either the flag or the add-child view model changes,
        // so a new model picks up the current state.
        Observable.combineLatest(
                viewModelSubject.switchMap(
                        AddChildSettingsViewModel::actionsEnabledObservable),
                viewModelSubject.switchMap(
                        AddChildSettingsViewModel::addChildViewModelObservable),
                Tuple::create)
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.second.setEnabled(tuple.first));

        // The tag identifies this dialog instance in the fragment manager.
        viewModelSubject.switchMap(
                AddChildSettingsViewModel::showRemoveChildDialogTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(__ -> RemoveChildDialogFragment.newInstance()
                        .show(getFragmentManager(), "deleteChildDialog"));
    }

    private void bindToAddChildView() {
        // distinctUntilChanged keeps a re-emitted view from being handed the fragment again.
        addChildViewSubject.distinctUntilChanged()
                .compose(bindToLifecycle())
                .subscribe(view -> view.setFragment(this));

        // switchMap pairs the current view with every helper published afterwards, so after a
        // reattach that view gets the helper for the new activity.
        addChildViewSubject.distinctUntilChanged()
                .switchMap(view -> rxPermissionsSubject.map(permissions -> Tuple.create(view,
                        permissions)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setRxPermissions(tuple.second));
    }
}
