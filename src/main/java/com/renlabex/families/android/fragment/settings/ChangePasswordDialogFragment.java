/*
 * Dialog for changing the password, driven by a model that a provider passes in through
 * onChangePasswordSettingsViewModelProvided. That stream is copied into a local subject. Once the
 * view exists, the dialog binds to the subject: three password fields, save and cancel clicks,
 * enabled states, toasts and dismissal. Every binding switchMaps on the subject, so a newly
 * delivered model replaces the streams of the old one.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.settings.ChangePasswordSettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChangePasswordDialogFragment extends BaseDialogFragment
        implements ChangePasswordSettingsViewModel.Subscriber {

    /**
     * Lets the model arrive before or after the view is created. Bindings made in onViewCreated
     * still receive a model provided earlier because the subject replays it.
     */
    private final BehaviorSubject<ChangePasswordSettingsViewModel> viewModelSubject = BehaviorSubject.create();

    @BindView(R.id.confirm_password) EditText confirmPassword;
    @BindView(R.id.current_password) EditText currentPassword;
    @BindView(R.id.negative) View negativeAction;
    @BindView(R.id.positive) View positiveAction;
    /**
     * The positive button is not in this group. It follows saveEnabledObservable on its own.
     */
    @BindViews({R.id.current_password, R.id.new_password, R.id.confirm_password, R.id.negative}) List<View> enableGroup;
    @BindView(R.id.new_password) EditText newPassword;

    public static ChangePasswordDialogFragment newInstance() {
        return new ChangePasswordDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.dialog_change_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToViewModel();
    }

    @Override
    protected String getScreenName() {
        return "change_password_dialog";
    }

    @Override
    public void onChangePasswordSettingsViewModelProvided(Observable<ChangePasswordSettingsViewModel> viewModelObservable) {
        // This subscription runs until the fragment's DESTROY event rather than the view's, so
        // models keep flowing into the subject while the view is torn down and rebuilt.
        viewModelObservable.compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        bindToActions();
        bindToInput();
        viewModelSubject
                .switchMap(ChangePasswordSettingsViewModel::actionsEnabledObservable)
                .compose(bindToLifecycle())
                .subscribe(enabled -> Sequence.of(enableGroup).each(view -> view.setEnabled(enabled)));
        viewModelSubject
                .switchMap(ChangePasswordSettingsViewModel::saveEnabledObservable)
                .compose(bindToLifecycle())
                .subscribe(RxView.enabled(positiveAction));
        // A new Toast is built for every message, using the context at emission time.
        viewModelSubject
                .switchMap(ChangePasswordSettingsViewModel::toastMessageObservable)
                .map(text -> Toast.makeText(getContext(), text, Toast.LENGTH_LONG))
                .compose(bindToLifecycle())
                .subscribe(Toast::show);
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // once the host's state has been saved.
        viewModelSubject.switchMap(ChangePasswordSettingsViewModel::dismissDialogObservable)
                .compose(bindToLifecycle())
                .subscribe(x -> dismissAllowingStateLoss());
    }

    private void bindToActions() {
        // withLatestFrom pairs each click with the current model. A click made before any model
        // has arrived is dropped rather than queued.
        RxView.clicks(positiveAction).withLatestFrom(viewModelSubject, (a,b)-> b)
                .compose(bindToLifecycle())
                .subscribe(ChangePasswordSettingsViewModel::triggerSave);
        RxView.clicks(negativeAction).withLatestFrom(viewModelSubject, (a,b)-> b)
                .compose(bindToLifecycle())
                .subscribe(ChangePasswordSettingsViewModel::triggerDismiss);
    }

    private void bindToInput() {
        // Each field is paired with the model's input stream for that field and the setter that
        // receives edits.
        bindInput(viewModelSubject, currentPassword,
                ChangePasswordSettingsViewModel::currentPasswordInputObservable,
                ChangePasswordSettingsViewModel::setCurrentPassword);
        bindInput(viewModelSubject, newPassword,
                ChangePasswordSettingsViewModel::newPasswordInputObservable,
                ChangePasswordSettingsViewModel::setNewPassword);
        bindInput(viewModelSubject, confirmPassword,
                ChangePasswordSettingsViewModel::confirmPasswordInputObservable,
                ChangePasswordSettingsViewModel::setConfirmPassword);
    }
}
