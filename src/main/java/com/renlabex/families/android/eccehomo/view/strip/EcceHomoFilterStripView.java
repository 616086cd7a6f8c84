/*
 * Hosts the filter picker strip and tells the strip container where the transition of a follow-up
 * strip should start. Once inflated, it binds its recycler and registers itself to receive motion
 * points from filter buttons. The state it is given supplies the view model handed to the
 * recycler, and the spring system is passed straight through. getActionOrigin returns the last
 * received motion point, or the strip's center in window coordinates when none has arrived.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.FilterState;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.filter.EcceHomoFilterStripButtonHolder;
import com.renlabex.families.android.eccehomo.view.filter.EcceHomoFilterStripRecyclerView;
import com.renlabex.families.android.eccehomo.view.strip.transition.ActionOriginProvider;
import com.renlabex.families.android.eccehomo.view.strip.transition.StripPointTransitionView;

import rx.Observable;

public class EcceHomoFilterStripView extends StripPointTransitionView implements EcceHomoView.SpringSystemConnectable, EcceHomoContextualStrip, ActionOriginProvider, EcceHomoFilterStripButtonHolder.MotionPointListener {
  @BindView(R.id.recycler) EcceHomoFilterStripRecyclerView filterRecyclerView;

  private FilterState state;

  /**
   * Null until a filter button reports a motion point; after that the latest point is kept and
   * returned as the action origin.
   */
  private Point lastReceivedMotionPoint;

  public EcceHomoFilterStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EcceHomoFilterStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    filterRecyclerView.setMotionPointListener(this);
  }

  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    filterRecyclerView.setSpringSystem(springSystem);
  }

  @Override public void setState(State state) {
    // The cast throws ClassCastException for any other State type, so only FilterState may select
    // this strip layout.
    this.state = (FilterState) state;
    this.filterRecyclerView.setViewModelObservable(Observable.just(this.state.viewModel));
  }

  @Override public State state() {
    return state;
  }

  @Override public Point getActionOrigin() {
    if (lastReceivedMotionPoint != null) {
      return lastReceivedMotionPoint;
    } else {
      int[] center = new int[2];
      getLocationInWindow(center);
      // Adds half the measured size to the window location to get the center; for example, a strip
      // at (0, 1700) sized 1080x120 gives (540, 1760).
      center[0] += getMeasuredWidth() / 2;
      center[1] += getMeasuredHeight() / 2;
      return new Point(center[0], center[1]);
    }
  }

  @Override public void onReceivedMotionPointer(Point pointer) {
    lastReceivedMotionPoint = pointer;
  }
}
