/*
 * Vertical list for a channel. It receives a stream of ChannelViewModel through
 * onChannelViewModelProvided, derives the stream of collection models from it, and gives that
 * stream to the ChannelRecyclerAdapter built in the constructor. While the view is attached,
 * scrolling near the end asks the current collection model for its next page.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class ChannelRecyclerView extends RxRecyclerView implements ChannelViewModel.Subscriber {

  /**
   * BehaviorSubject keeps the last stream provided and replays it to later subscribers; nothing is
   * emitted before the first one is provided.
   */
  private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * Each switchMap follows only the newest value: a newly provided stream replaces the old one,
   * and a new ChannelViewModel replaces the previous model's collection stream.
   */
  private final Observable<ChannelCollectionViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(collection -> collection)
                                .switchMap(ChannelViewModel::collectionViewModelObservable);

  private final LinearLayoutManager layoutManager;

  public ChannelRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    setLayoutManager(layoutManager);
    setAdapter(new ChannelRecyclerAdapter(viewModelObservable));
    setHasFixedSize(false);
  }

  @Override
  public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  /**
   * Bound to the view's lifecycle through bindView, so the paging wiring ends on detach and is
   * built again on each attach. With 20 items, a scroll event passes once the last visible
   * position is 12 or more. take(1) then reads the current collection model once per event, and
   * nextPage runs on the main thread.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Requests the next page once the last visible item is within 8 of the end
    com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(this)
                  .filter(ignored -> layoutManager.getItemCount() - 8 <=
                      layoutManager.findLastVisibleItemPosition())
                  .switchMap(ignored -> viewModelObservable.take(1))
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(RxLifecycleAndroid.bindView(this))
                  .subscribe(ChannelCollectionViewModel::nextPage);
  }
}
