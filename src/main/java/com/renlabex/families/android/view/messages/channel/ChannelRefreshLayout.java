/*
 * Pull-to-refresh container for a channel. It follows the latest ChannelViewModel provided through
 * onChannelViewModelProvided and, while attached, runs three wirings. A pull calls refresh on the
 * current model, and canRefreshObservable enables or disables the gesture. The next data list
 * published by the current collection turns the spinner off.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelRefreshLayout extends PreMeasureSwipeRefreshLayout
    implements ChannelViewModel.Subscriber {

  private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * switchMap follows only the newest provided stream, and the BehaviorSubject replays it to the
   * subscriptions made on each attach.
   */
  private final Observable<ChannelViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(collection -> collection);

  public ChannelRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));
  }

  @Override
  public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // take(1) reads the current model once per pull, so each pull triggers exactly one refresh.
    RxSwipeRefreshLayout.refreshes(this)
                        .switchMap(ignored -> viewModelObservable.take(1))
                        .compose(RxLifecycleAndroid.bindView(this))
                        .subscribe(ChannelViewModel::refresh);

    viewModelObservable.switchMap(ChannelViewModel::canRefreshObservable)
                       .compose(RxLifecycleAndroid.bindView(this))
                       .subscribe(RxView.enabled(this));

    // Any new list counts as the end of a refresh. It is mapped to false and passed on only while
    // the spinner is showing, so setRefreshing(false) is not sent when no refresh is running.
    viewModelObservable.switchMap(ChannelViewModel::collectionViewModelObservable)
                       .switchMap(ChannelCollectionViewModel::dataSourceObservable)
                       .map(ignored -> false)
                       .filter(ignored -> isRefreshing())
                       .compose(RxLifecycleAndroid.bindView(this))
                       .subscribe(RxSwipeRefreshLayout.refreshing(this));
  }
}
