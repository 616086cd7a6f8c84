/*
 * Confirmation dialog for resending an invitation. It shows a description and lets the user
 * confirm or cancel. A view model arrives through the subscriber callback into a BehaviorSubject.
 * onViewCreated binds the description text, button clicks, enabled state, cancelability and
 * dismissal to whatever model that subject currently holds. Because the subject replays its latest
 * value, the model may be delivered before or after the view is built. switchMap keeps only the
 * current model's streams active.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.viewmodel.settings.ResendInvitationSettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ResendInvitationDialogFragment extends BaseDialogFragment implements
        ResendInvitationSettingsViewModel.Subscriber {
    /**
     * These three fields are set by the generated view binding inside inflateAndBind and nulled on
     * unbind.
     */
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.positive)
    View positive;
    @BindView(R.id.negative)
    View negative;

    /**
     * Latest view model, replayed to the view wiring.
     */
    private final BehaviorSubject<ResendInvitationSettingsViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * The factory takes no arguments; everything the dialog shows comes from the view model.
     */
    public static ResendInvitationDialogFragment newInstance() {
        return new ResendInvitationDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must bind the fields before onViewCreated wires them.
        return inflateAndBind(inflater, container, R.layout.dialog_resend_invite);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflateAndBind, so the bound views exist here.
        bindToViewModel();
    }

    @Override
    public void onResendInvitationSettingsViewModelProvided(Observable<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelObservable) {
        // Bound to DESTROY instead of the view, so a model delivered while no view exists still
        // reaches the subject.
        resendInvitationSettingsViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        // The description is built with the context at emission time and replaced whenever a new
        // model arrives.
        viewModelSubject
                .switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(description));

        // withLatestFrom ignores taps made before any model has arrived; each later tap triggers
        // resend on the current model.
        RxView.clicks(positive)
                .withLatestFrom(viewModelSubject, (click, viewModel) -> viewModel)
                .compose(bindToLifecycle())
                .subscribe(ResendInvitationSettingsViewModel::triggerResend);

        // Cancel dismisses without consulting the model.
        RxView.clicks(negative)
                .compose(bindToLifecycle())
                .subscribe(click -> dismiss());

        // One flag enables or disables both buttons together.
        viewModelSubject
                .switchMap(ResendInvitationSettingsViewModel::actionsEnabledObservable)
                .compose(bindToLifecycle())
                .doOnNext(RxView.enabled(negative))
                .subscribe(RxView.enabled(positive));

        // The model decides whether back or outside taps may close the dialog.
        viewModelSubject
                .switchMap(ResendInvitationSettingsViewModel::dialogCancelableObservable)
                .compose(bindToLifecycle())
                .subscribe(this::setCancelable);

        // dismissAllowingStateLoss keeps a late dismissal trigger from throwing after state has
        // been saved.
        viewModelSubject
                .switchMap(ResendInvitationSettingsViewModel::dismissDialogTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(event -> dismissAllowingStateLoss());
    }

    /**
     * Name reported for this screen.
     */
    @Override protected String getScreenName() {
        return "resend_invitation_dialog";
    }
}
