/*
 * Tag input field that keeps its chips and its search text in step with the tags view model.
 * Inserts and deletions announced by the model become added or removed tags, a tag the user
 * removes is reported back to the model by id, and the typed text outside the tags becomes the
 * model's query. The screen model observable arrives through the Subscriber callback and is stored
 * in a BehaviorSubject; all four subscriptions are made on attach and end on detach.
 */
package com.renlabex.families.android.view.messages.select;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.text.TagsEditText;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsTagsViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsTagEditText extends TagsEditText implements ChannelSelectRecipientsViewModel.Subscriber {

  private final BehaviorSubject<Observable<ChannelSelectRecipientsViewModel>> viewModelObservableSubject;
  private final Observable<ChannelSelectRecipientsTagsViewModel>              viewModelObservable;

  public ChannelSelectRecipientsTagEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChannelSelectRecipientsTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewModelObservableSubject = BehaviorSubject.create();
    viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable)
        .switchMap(ChannelSelectRecipientsViewModel::tagsViewModelObservable);
  }

  @Override public void onChannelSelectRecipientsViewModelProvided(Observable<ChannelSelectRecipientsViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelObservable
        .switchMap(ChannelSelectRecipientsTagsViewModel::insertTagViewModelObservable)
        .map(viewModel -> Tag.create(viewModel.id(), viewModel.name()))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::addTag);

    viewModelObservable
        .switchMap(ChannelSelectRecipientsTagsViewModel::deleteTagIdObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::removeTagId);

    Rx.tagChanges(this)
        .filter(change -> !change.inserted)
        .switchMap(change -> viewModelObservable.take(1).map(viewModel -> Tuple.create(viewModel, change.tag.id())))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.removeTagId(tuple.second));

    RxTextView.textChanges(this)
        .map(text -> getTaglessText().trim()).distinctUntilChanged()
        .switchMap(query -> viewModelObservable.take(1).map(viewModel -> Tuple.create(viewModel, query)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setQuery(tuple.second));
  }
}
