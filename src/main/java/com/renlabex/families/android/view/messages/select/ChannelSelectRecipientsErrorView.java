/*
 * Error panel whose title and description follow the current error cell model and whose action
 * view calls retry on that model. setViewModel pushes into a BehaviorSubject, so a model set
 * before attachment is replayed when onAttachedToWindow subscribes. The subscriptions end on
 * detach and are rebuilt on the next attach.
 */
package com.renlabex.families.android.view.messages.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsErrorCellViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsErrorView extends LinearLayout {

  @BindView(R.id.title)       TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.action)      View     action;

  private final BehaviorSubject<ChannelSelectRecipientsErrorCellViewModel> viewModelSubject;
  private final Observable<ChannelSelectRecipientsErrorCellViewModel>      viewModelObservable;

  public ChannelSelectRecipientsErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelSelectRecipientsErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewModelSubject = BehaviorSubject.create();
    // Compares by reference, so setting the same instance again, as when a row is rebound to it,
    // does not restart the text subscriptions; an equal but different instance still does.
    viewModelObservable = viewModelSubject.distinctUntilChanged((left, right) -> left == right);
  }

  void setViewModel(ChannelSelectRecipientsErrorCellViewModel viewModel) {
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelObservable
        .switchMap(viewModel -> viewModel.titleObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(title));

    viewModelObservable
        .switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxTextView.text(description));

    RxView.clicks(action)
        .switchMap(v -> viewModelObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ChannelSelectRecipientsErrorCellViewModel::retry);
  }
}
