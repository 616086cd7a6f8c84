/*
 * Shows a title, a back control and a forward button whose text and enabled state follow the
 * current action view model, and sends back and forward clicks to that model. A parent hands in an
 * observable of the screen view model through onChannelSelectRecipientsViewModelProvided, and a
 * BehaviorSubject stores it. The constructor flattens it with two switchMaps into a stream of
 * action view models. Each attach makes five subscriptions on that stream, bound to the view's
 * lifetime, so they end on detach and are rebuilt on the next attach.
 */
package com.renlabex.families.android.view.messages.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsActionViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsActionView extends FrameLayout implements ChannelSelectRecipientsViewModel.Subscriber {

  @BindView(R.id.title)   TextView title;
  @BindView(R.id.back)    View     back;
  @BindView(R.id.forward) TextView forward;

  /**
   * Keeps only the latest provided observable and replays it, so a provider that calls in before
   * attachment is not missed.
   */
  private final BehaviorSubject<Observable<ChannelSelectRecipientsViewModel>> viewModelObservableSubject;
  private final Observable<ChannelSelectRecipientsActionViewModel>            viewModelObservable;

  public ChannelSelectRecipientsActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelSelectRecipientsActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewModelObservableSubject = BehaviorSubject.create();
    // The first switchMap drops the previously provided observable when a new one arrives; the
    // second follows only the newest action view model of the current screen model.
    viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable)
        .switchMap(ChannelSelectRecipientsViewModel::actionViewModelObservable);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Android runs onFinishInflate before attachment, so the bound fields are set by the time
    // onAttachedToWindow uses them.
    ButterKnife.bind(this);
  }

  @Override public void onChannelSelectRecipientsViewModelProvided(Observable<ChannelSelectRecipientsViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelObservable
        .switchMap(viewModel -> viewModel.titleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));

    viewModelObservable
        .switchMap(viewModel -> viewModel.actionLabelObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(forward));

    viewModelObservable
        .switchMap(ChannelSelectRecipientsActionViewModel::actionEnabledObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.enabled(forward));

    RxView.clicks(back)
        .switchMap(v -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChannelSelectRecipientsActionViewModel::back);

    RxView.clicks(forward)
        .switchMap(v -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChannelSelectRecipientsActionViewModel::forward);
  }
}
