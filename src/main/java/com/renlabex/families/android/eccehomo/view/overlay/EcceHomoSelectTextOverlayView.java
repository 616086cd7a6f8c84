/*
 * Overlay that wraps a text-choice recycler view and passes both the spring system and the
 * view-model observable on to it. It stores its State so the container can compare it with popped
 * states, and it swallows clicks on itself so they don't reach the views beneath.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoSelectTextRecyclerView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

import rx.Observable;

public class EcceHomoSelectTextOverlayView
    extends FrameLayout
    implements EcceHomoContextualOverlay,
               EcceHomoViewModel.Subscriber,
               EcceHomoView.SpringSystemConnectable
{
  /**
   * Bound in onFinishInflate; both forwarding methods use it, so they must be called only after
   * inflation has finished.
   */
  @BindView(R.id.select_text) EcceHomoSelectTextRecyclerView selectTextRecyclerView;
  private State state;

  public EcceHomoSelectTextOverlayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoSelectTextOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override public void setState(State state) {
    this.state = state;
  }

  @Override public State state() {
    return state;
  }

  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    selectTextRecyclerView.onSpringSystemConnected(springSystem);
  }

  @Override public void onEcceHomoViewModelProvided(
      Observable<EcceHomoViewModel> ecceHomoViewModelObservable)
  {
    selectTextRecyclerView.onEcceHomoViewModelProvided(ecceHomoViewModelObservable);
  }

  @OnClick void onAbsorbClick() {
    // Intentionally empty: absorbs clicks on the overlay.
  }
}
