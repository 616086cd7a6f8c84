/*
 * Shows the confirmation dialog for removing a child and wires its views to a
 * RemoveChildViewModel. The view model arrives through onRemoveChildSettingsViewModelProvided and
 * is held in a BehaviorSubject. bindToViewModel runs once the views exist. It subscribes labels,
 * enabled states, cancelability, dismissal and toasts to the latest view model through switchMap.
 * Input flows the other way: remove clicks trigger the removal on the view model, and user toggles
 * of the checkbox set its reinforced flag.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.settings.RemoveChildViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class RemoveChildDialogFragment
        extends BaseDialogFragment
        implements RemoveChildViewModel.Subscriber {
    /**
     * Buffers the provided view model, so the bindings made in onViewCreated receive it whether it
     * was provided before or after the views existed.
     */
    private final BehaviorSubject<RemoveChildViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * These fields are assigned by RemoveChildDialogFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.reinforce)
    CheckBox reinforce;
    @BindView(R.id.cancel)
    View cancel;
    @BindView(R.id.remove)
    TextView remove;

    public static RemoveChildDialogFragment newInstance() {
        return new RemoveChildDialogFragment();
    }

    // Fragment Lifecycle ---------------- //

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The returned view must contain every bound ID, or binding fails for the first one
        // missing.
        return inflateAndBind(inflater, container, R.layout.dialog_delete_child);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings are made here because they write to the bound views, which exist only after
        // onCreateView.
        bindToViewModel();
    }

    @Override
    protected String getScreenName() {
        return "remove_child_dialog";
    }

    // View Model Subscriber -------------------- //

    @Override
    public void onRemoveChildSettingsViewModelProvided(
            final Observable<RemoveChildViewModel> viewModelObservable) {
        // Forwards every view model the provider emits, until the lifecycle binding ends the
        // subscription.
        viewModelObservable.compose(bindToLifecycle()).subscribe(viewModelSubject::onNext);
    }

    // Bindings ------------------------ //

    private void bindToViewModel() {
        // Labels
        viewModelSubject.switchMap(viewModel -> viewModel.removeChildTitleObservable(getContext()))
                        .compose(bindToLifecycle())
                        .subscribe(RxTextView.text(title));
        // getContext is read inside switchMap, so each new view model gets the context current at
        // that moment.
        viewModelSubject.switchMap(
                viewModel -> viewModel.removeChildDescriptionObservable(getContext()))
                        .compose(bindToLifecycle())
                        .subscribe(RxTextView.text(description));
        viewModelSubject.switchMap(
                viewModel -> viewModel.removeChildReinforceLabelObservable(getContext()))
                        .compose(bindToLifecycle())
                        .subscribe(RxTextView.text(reinforce));
        viewModelSubject.switchMap(
                viewModel -> viewModel.removeChildPositiveActionLabelObservable(getContext()))
                        .compose(bindToLifecycle())
                        .subscribe(RxTextView.text(remove));
        // Actions
        RxView.clicks(remove)
              .withLatestFrom(viewModelSubject, (trigger, viewModel) -> viewModel)
              .compose(bindToLifecycle())
              .subscribe(RemoveChildViewModel::triggerRemoveChild);
        // Cancel only dismisses the dialog; it sends nothing to the view model.
        RxView.clicks(cancel).compose(bindToLifecycle()).subscribe(click -> dismiss());
        // skip(1) drops the value checkedChanges emits on subscription, so only later toggles
        // reach the view model. Each toggle is paired with the current view model through take(1).
        // For example, checking the box calls setReinforced(true) on the latest view model.
        RxCompoundButton.checkedChanges(reinforce)
                        .skip(1)
                        .switchMap(isChecked -> viewModelSubject.take(1)
                                                                .map(viewModel -> Tuple.create(
                                                                        viewModel,
                                                                        isChecked)))
                        .compose(bindToLifecycle())
                        .subscribe(viewModelAndChecked -> viewModelAndChecked.first.setReinforced(
                                viewModelAndChecked.second));
        // Settings
        viewModelSubject.switchMap(RemoveChildViewModel::positiveActionEnabledObservable)
                        .compose(bindToLifecycle())
                        .subscribe(RxView.enabled(remove));
        // One flag drives both the checkbox and cancel, while remove follows positiveActionEnabled
        // separately.
        viewModelSubject.switchMap(RemoveChildViewModel::actionsEnabledObservable)
                        .compose(bindToLifecycle())
                        .doOnNext(RxView.enabled(reinforce))
                        .subscribe(RxView.enabled(cancel));
        // This lets the view model block back-press and outside-touch dismissal, for instance
        // while work is running.
        viewModelSubject.switchMap(RemoveChildViewModel::dialogCancelableObservable)
                        .compose(bindToLifecycle())
                        .subscribe(this::setCancelable);
        // Events
        viewModelSubject.switchMap(RemoveChildViewModel::dismissDialogSuccessObservable)
                        .compose(bindToLifecycle())
                        .subscribe(success -> dismissAllowingStateLoss());
        // The context is read when each message arrives, and every message shows a long toast.
        viewModelSubject.switchMap(RemoveChildViewModel::toastMessageObservable)
                        .compose(bindToLifecycle())
                        .map(message -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG))
                        .subscribe(Toast::show);
    }
}
