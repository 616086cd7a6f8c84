/*
 * Recycler list for choosing recipients that takes the screen view model observable from a parent,
 * stores it in a BehaviorSubject and flattens it into a stream of collection view models. That
 * stream is built once in the constructor and handed to the adapter, so the adapter follows later
 * provided screen models without being replaced.
 */
package com.renlabex.families.android.view.messages.select;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsRecyclerView extends RxRecyclerView implements ChannelSelectRecipientsViewModel.Subscriber {

  private final BehaviorSubject<Observable<ChannelSelectRecipientsViewModel>> viewModelObservableSubject;
  private final Observable<ChannelSelectRecipientsCollectionViewModel>        viewModelObservable;

  public ChannelSelectRecipientsRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelSelectRecipientsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewModelObservableSubject = BehaviorSubject.create();
    // switchMap drops the previous screen model's collection stream whenever a new one is
    // provided.
    viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable)
        .switchMap(ChannelSelectRecipientsViewModel::collectionViewModelObservable);
    {
      // Vertical and not reversed: the first data source item sits at the top.
      setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      setAdapter(new ChannelSelectRecipientsRecyclerAdapter(viewModelObservable));
    }
  }

  @Override public void onChannelSelectRecipientsViewModelProvided(Observable<ChannelSelectRecipientsViewModel> observable) {
    // The BehaviorSubject replays this to the adapter's stream whenever it subscribes, even if the
    // call came first.
    viewModelObservableSubject.onNext(observable);
  }
}
