/*
 * Action bar for the add-child settings screen. It shows a title and a save label, turns the save
 * button on or off, shows a progress indicator, and sends back and save taps to the view model.
 * View models arrive through onAddChildSettingsViewModelProvided, are forwarded into
 * viewModelSubject, and every binding reads from that subject. Bindings are made on each attach to
 * the window, and each one ends on detach through RxLifecycleAndroid.bindView.
 */
package com.renlabex.families.android.view.profile.children;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AddChildActionView extends RelativeLayout implements AddChildSettingsViewModel.Subscriber {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.save_indeterminate)
    View saveIndeterminate;

    /**
     * Holds the latest view model. As a BehaviorSubject it replays that value to each binding made
     * after it arrived, so the bindings made on a re-attach see the current view model at once.
     */
    private final BehaviorSubject<AddChildSettingsViewModel> viewModelSubject = BehaviorSubject.create();
    private final ViewModelForwarder<AddChildSettingsViewModel> viewModelForwarder =
            new ViewModelForwarder<>(this, viewModelSubject);

    public AddChildActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddChildActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields. This must happen before onAttachedToWindow, since every
        // binding reads these views.
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bindings are rebuilt on every attach because bindView ends each of them when the view is
        // detached.
        bindToViewModel();
        viewModelForwarder.restartIfStopped();
    }

    @Override
    public void onAddChildSettingsViewModelProvided(Observable<AddChildSettingsViewModel> viewModelObservable) {
        viewModelForwarder.forward(viewModelObservable);
    }

    private void bindToViewModel() {
        bindToActions();
        bindToLabels();
        bindToAttributes();
    }

    private void bindToActions() {
        RxView.clicks(back)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(AddChildSettingsViewModel::triggerBack);

        RxView.clicks(save)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(AddChildSettingsViewModel::triggerSave);
    }

    private void bindToLabels() {
        // When a new view model arrives, switchMap unsubscribes from the previous one's title
        // stream, so the text always follows the latest view model.
        viewModelSubject.switchMap(viewModel -> viewModel.actionViewTitleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelSubject.switchMap(viewModel -> viewModel.actionViewSaveLabelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(save));
    }

    private void bindToAttributes() {
        // The save button's enabled state and the indicator's visibility both come from the
        // current view model and are swapped the same way as the labels.
        viewModelSubject.switchMap(AddChildSettingsViewModel::saveEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(save));

        viewModelSubject.switchMap(AddChildSettingsViewModel::actionIndeterminateVisibleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(saveIndeterminate));
    }
}
