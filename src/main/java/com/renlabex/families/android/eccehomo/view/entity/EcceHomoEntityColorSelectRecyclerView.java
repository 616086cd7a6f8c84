/*
 * A horizontal list of color swatches that wires the view model and spring system into its
 * adapter. Each provided view model observable creates a new EcceHomoEntityColorSelectAdapter,
 * which is given the spring system subject. That subject is a BehaviorSubject, so a spring system
 * connected before or after the adapter exists still reaches it.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.view.recycler.RxRecyclerView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEntityColorSelectRecyclerView extends RxRecyclerView
    implements EcceHomoViewModel.Subscriber, EcceHomoView.SpringSystemConnectable {

  private final BehaviorSubject<SpringSystem> springSystemSubject;

  public EcceHomoEntityColorSelectRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoEntityColorSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    // Tells RecyclerView that adapter changes do not change its own size.
    setHasFixedSize(true);
    springSystemSubject = BehaviorSubject.create();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> observable) {
    // Replaces any earlier adapter each time a view model observable is provided.
    setAdapter(new EcceHomoEntityColorSelectAdapter(observable, springSystemSubject));
  }

  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    springSystemSubject.onNext(springSystem);
  }
}
