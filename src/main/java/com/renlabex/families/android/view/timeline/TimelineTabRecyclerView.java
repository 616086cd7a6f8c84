/*
 * Presents one timeline tab as a staggered grid whose column count, side padding and item margins
 * follow the tab's view model and the view's width. setViewModel pushes the tab view model into a
 * subject, and the adapter and the scroll handlers read the collection view model from it,
 * deduplicated by identity. While attached, the view scrolls whenever the collection asks. For
 * moments tabs it also reports the date of the first fully visible moment and each scroll state
 * change back to the tab view model.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.CommonStaggeredGridRecyclerView;
import com.renlabex.families.android.viewmodel.timeline.MomentsCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineCollectionTabViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineMomentCellViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineTabCollectionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TimelineTabRecyclerView extends CommonStaggeredGridRecyclerView {

  private final BehaviorSubject<TimelineCollectionTabViewModel> viewModelSubject =
      BehaviorSubject.create();
  /**
   * Compares by reference, so sending the same collection instance again does not restart the
   * adapter's data source subscription, while a new instance always does.
   */
  private final Observable<TimelineTabCollectionViewModel> viewModelObservable = viewModelSubject
      .map(TimelineCollectionTabViewModel::collectionViewModel)
      .distinctUntilChanged((a, b) -> a == b);

  private final TimelineTabRecyclerAdapter adapter;
  /**
   * One column until a view model supplies its count.
   */
  private int spanCount = 1;
  private RecyclerView.ItemDecoration marginsItemDecoration;

  public TimelineTabRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    adapter = new TimelineTabRecyclerAdapter(viewModelObservable);
    setAdapter(adapter);
    setHasFixedSize(true);
  }

  public TimelineTabRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  void setViewModel(TimelineCollectionTabViewModel viewModel) {
    // The column count and decoration are applied before onNext, so by the time the subject emits,
    // the grid already has the new column count.
    setCommonViewModel(viewModel.collectionViewModel());

    spanCount = viewModel.columnCount(getContext());
    invalidateSpanCount();
    viewModelSubject.onNext(viewModel);
  }

  @Override
  protected int getSpanCount() {
    return spanCount;
  }

  @Override
  protected void invalidateSpanCount() {
    super.invalidateSpanCount();
    // The old decoration is removed before the new one is added; otherwise margins would stack up
    // with each span change.
    if (marginsItemDecoration != null) removeItemDecoration(marginsItemDecoration);
    marginsItemDecoration =
        new TimelineTabStaggeredGridPaddingItemDecorator(spanCount,
            getResources().getDimensionPixelSize(R.dimen.moments_moment_gutter),
            getResources().getDimensionPixelSize(R.dimen.preview_content_max_width));
    addItemDecoration(marginsItemDecoration);
  }

  @Override protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    final int contentWidth =
        getResources().getDimensionPixelSize(R.dimen.preview_content_max_width);
    final int gutterWidth =
        getResources().getDimensionPixelSize(R.dimen.moments_moment_gutter) * 2;
    // Centres the content: width 1200, content max 800 and gutter 16 give (1200 - 800) / 2 - 32 =
    // 168 per side, and a view narrower than the content plus gutters gets 0, never a negative
    // value.
    final int fullGutter = Math.max((width - contentWidth) / 2 - gutterWidth, 0);
    setPadding(fullGutter, 0, fullGutter, 0);

    super.onSizeChanged(width, height, oldw, oldh);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each chain is bound to the view's attach lifecycle, so it ends on detach and is set up again
    // on each attach.
    viewModelObservable.switchMap(
        TimelineTabCollectionViewModel::scrollToPositionObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::smoothScrollToPosition);

    // Each scroll event recomputes the first visible date; null dates and repeats are dropped, and
    // the value goes only to a moments tab, read once from the subject's current view model.
    RxRecyclerView.scrollEvents(this)
        .map(__ -> firstVisibleDate())
        .filter(RxUtils.nonNull())
        .distinctUntilChanged()
        .switchMap(__ ->
            viewModelSubject.take(1)
            .filter(viewModel -> viewModel instanceof MomentsCollectionTabViewModel)
            .map(viewModel -> Tuple.create((MomentsCollectionTabViewModel) viewModel, __)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setFirstVisibleDate(tuple.second));

    // Scroll state changes are forwarded only when the current tab view model is a moments tab;
    // others are filtered out.
    RxRecyclerView.scrollStateChanges(this)
        .switchMap(__ ->
            viewModelSubject.take(1)
                .filter(viewModel -> viewModel instanceof MomentsCollectionTabViewModel)
                .map(viewModel -> Tuple.create((MomentsCollectionTabViewModel) viewModel, __)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(tuple -> tuple.first.setScrollState(tuple.second));
  }

  private Date firstVisibleDate() {
    // Walks forward from the first fully visible position to the first moment cell, skipping all
    // other cell types. A position of -1, or no moment from there to the end, gives null.
    int firstVisibleItemPosition = findFirstCompletelyVisibleItemPosition();
    if (firstVisibleItemPosition > -1) {
      for (int i = firstVisibleItemPosition; i < adapter.getItemCount(); i++) {
        TimelineCellViewModel item = adapter.getItem(i);
        if (item instanceof TimelineMomentCellViewModel) {
          return ((TimelineMomentCellViewModel) item).date();
        }
      }
    }
    return null;
  }
}
