/*
 * A vertical list of add-child rows. It shares viewModelSubject between a ViewModelForwarder,
 * which receives view models from onAddChildSettingsViewModelProvided, and the adapter built in
 * the constructor. Because the subject is a BehaviorSubject, the adapter always sees the latest
 * settings view model, even one pushed before it subscribed.
 */
package com.renlabex.families.android.view.profile.children;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AddChildRecyclerView extends RxRecyclerView implements AddChildSettingsViewModel.Subscriber {

  /**
   * A BehaviorSubject replays its latest value to each new subscriber, so the adapter gets the
   * current view model whenever it subscribes.
   */
  private final BehaviorSubject<AddChildSettingsViewModel> viewModelSubject = BehaviorSubject.create();
  private final ViewModelForwarder<AddChildSettingsViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);

  public AddChildRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    // setHasFixedSize tells RecyclerView that item changes do not resize the list itself.
    setHasFixedSize(true);
    // RxRecyclerView.setAdapter throws IllegalArgumentException unless the adapter is an
    // RxRecyclerAdapter.
    setAdapter(new AddChildRecyclerAdapter(viewModelSubject));
  }

  @Override
  public void onAddChildSettingsViewModelProvided(Observable<AddChildSettingsViewModel> viewModelObservable) {
    // Forwarding stops when this view detaches from the window; attaching starts it again.
    viewModelForwarder.forward(viewModelObservable);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This runs after super, which has already notified child holders and the adapter through
    // BaseRecyclerView and RxRecyclerView.
    viewModelForwarder.restartIfStopped();
  }
}
