/*
 * A bar with a title, a back control, a send control and a progress indicator, driven by the
 * InviteSomeoneViewModel that was delivered last. View models provided through
 * onInviteSomeoneViewModelProvided pass through a forwarder into a behavior subject, and each
 * attach to the window subscribes the widgets to that subject. The title, the progress visibility
 * and whether send is enabled follow the current view model's streams, and back and send clicks go
 * to that view model's triggers. Subscriptions end when the view detaches, which is why binding is
 * redone on every attach.
 */
package com.renlabex.families.android.view.invite.someone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InviteSomeoneActionView extends RelativeLayout implements InviteSomeoneViewModel.Subscriber {

    // Public Constructors

    public InviteSomeoneActionView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public InviteSomeoneActionView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    // RelativeLayout

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are bound here, once the children exist; bindToViewModel reads them, so
        // attaching has to come after inflation.
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing first means the widgets are listening before forwarding resumes; either way
        // the behavior subject hands its latest view model to each new subscriber.
        bindToViewModel();
        viewModelForwarder.restartIfStopped();
    }

    // InviteSomeoneViewModel.Subscriber

    @Override public void onInviteSomeoneViewModelProvided(@NonNull Observable<InviteSomeoneViewModel> observable) {
        viewModelForwarder.forward(observable);
    }

    // Private

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.title)
    TextView title;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.back)
    View back;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.send)
    View send;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.send_indeterminate)
    View sendIndeterminate;

    private void bindToViewModel() {

        // switchMap drops the previous view model's title stream when a new view model arrives, so
        // an old title cannot overwrite the new one.
        viewModelSubject.switchMap(viewModel -> viewModel.titleObservable(getContext()))
                        .compose(RxLifecycleAndroid.bindView(this))
                        .subscribe(RxTextView.text(title));

        // withLatestFrom drops clicks that arrive before any view model has reached the subject,
        // so an early tap on back does nothing.
        RxView.clicks(back)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(InviteSomeoneViewModel::triggerBack);

        RxView.clicks(send)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(InviteSomeoneViewModel::triggerInvite);

        viewModelSubject.switchMap(InviteSomeoneViewModel::showIndeterminateObservable)
                        .compose(RxLifecycleAndroid.bindView(this))
                        .subscribe(RxView.visibility(sendIndeterminate));

        viewModelSubject.switchMap(InviteSomeoneViewModel::sendEnabledObservable)
                        .compose(RxLifecycleAndroid.bindView(this))
                        .subscribe(RxView.enabled(send));
    }

    /**
     * Declared before the forwarder because field initializers run in textual order and the
     * forwarder is built with this subject.
     */
    private final BehaviorSubject<InviteSomeoneViewModel> viewModelSubject = BehaviorSubject.create();
    private final ViewModelForwarder<InviteSomeoneViewModel> viewModelForwarder =
            new ViewModelForwarder<>(this, viewModelSubject);
}
