/*
 * Shows the deletion strip while an entity is being moved and decides whether releasing the entity
 * should delete it. On each bounding-rect emission it compares the strip's window bounds with the
 * selected entity's bounds. The gap between them sets how far the bucket lids tilt. Whether the
 * entity's center has crossed the strip's top picks the switcher child and sets
 * setShouldDeleteEntityOnUp on the view model. The view model stream arrives through
 * onEcceHomoViewModelProvided and is bound when the view attaches.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.ViewUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoMotioningEntityStripView extends ViewSwitcher implements EcceHomoContextualStrip, EcceHomoViewModel.Subscriber {
  private static final float LID_ROTATION_OPEN = -45.0f;

  @BindViews({R.id.bucket_lid_0, R.id.bucket_lid_1}) List<View> bucketLidViews;

  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  /**
   * Flattening the subject lets a newly provided source replace the old one, and a source provided
   * before attachment is still seen because BehaviorSubject replays its latest value.
   */
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);

  private Optional<State> state = Optional.empty();

  /**
   * Pivots are reset after every layout because lid heights are only known once laid out; each lid
   * rotates about its bottom-left corner.
   */
  private final ViewTreeObserver.OnGlobalLayoutListener bucketPivotObserver = () -> Sequence.of(bucketLidViews)
      .each(lidView -> {
        lidView.setPivotX(0.0f);
        lidView.setPivotY(lidView.getHeight());
      });

  public EcceHomoMotioningEntityStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    getViewTreeObserver().addOnGlobalLayoutListener(bucketPivotObserver);
    bindToEcceHomo();
  }

  @Override protected void onDetachedFromWindow() {
    getViewTreeObserver().removeOnGlobalLayoutListener(bucketPivotObserver);
    super.onDetachedFromWindow();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModelObservableSource) {
    viewModelObservableSubject.onNext(viewModelObservableSource);
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
  }

  @Override public State state() {
    // Throws if called before setState.
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  private void bindToEcceHomo() {
    // Lid rotation is updated on every emission. distinctUntilChanged then limits switcher and
    // view model updates to the moments when the entity crosses the strip's top edge.
    viewModelObservable.switchMap(viewModel -> viewModel.selectedEntityBoundingRectObservable().map(entityBounds -> Tuple.create(ViewUtils.boundingRectInWindow(this), entityBounds)).doOnNext(pair -> updateDistanceToDeletion(pair.first, pair.second))
        .map(pair -> doesEntityCollide(pair.first, pair.second)).distinctUntilChanged()
        .doOnNext(this::updateStripStyle)
        .map(collidesWithDeletion -> Tuple.create(viewModel, collidesWithDeletion)))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModelAndDeletionBooleanTuple -> viewModelAndDeletionBooleanTuple.first.setShouldDeleteEntityOnUp(viewModelAndDeletionBooleanTuple.second));
  }

  private static boolean doesEntityCollide(final Rect strip, final Rect entity) {
    // Window y grows downward, so the entity collides once its center lies below the strip's top
    // edge.
    return strip.top < entity.centerY();
  }

  private void updateStripStyle(boolean shouldDelete) {
    setDisplayedChild(shouldDelete ? 1 : 0);
  }

  private void updateDistanceToDeletion(final Rect strip, final Rect entity) {
    final double distanceBelow;

    if (doesEntityCollide(strip, entity)) {
      distanceBelow = 0.0f;
    } else {
      Point originCorner = new Point(strip.centerX(), strip.top);
      Point destinationPoint = new Point(entity.centerX(), entity.centerY());

      // Only the vertical distance counts.
      float deltaX = 0.0f;
      float deltaY = destinationPoint.y - originCorner.y;

      distanceBelow = Math.sqrt(Math.pow(deltaX, 2.0) + Math.pow(deltaY, 2.0));
    }

    Rect visibleDisplayDimensions = new Rect();
    getWindowVisibleDisplayFrame(visibleDisplayDimensions);

    int displayHeight = visibleDisplayDimensions.bottom - visibleDisplayDimensions.top;

    // The gap is scaled against a third of the visible display height. Example: on an 1800 px
    // frame, a 300 px gap gives 1 - 300/1800*3 = 0.5, so the lids rotate to -22.5 degrees. A gap
    // of 600 px or more gives 0, which leaves the lids closed.
    float opacity = 1.0f - (float) Math.min(((distanceBelow / (float) displayHeight) * 3.0d), 1.0f);
    float lidRotation = LID_ROTATION_OPEN * opacity; // the lid opens further as the entity nears the strip

    Sequence.of(bucketLidViews).each(bucketLid -> bucketLid.setRotation(lidRotation));
  }
}
