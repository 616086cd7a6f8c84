/*
 * Feeds a list of color swatches from the view model's available colors. The view model and the
 * spring system come in as observables at construction. Once the adapter is subscribed it stores
 * the latest of each, and on every new color list it replaces the list and refreshes all rows.
 * Each row's item is a tuple of its color, the current view model and the current spring system.
 * Both subscriptions are released on unsubscribe.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EcceHomoEntityColorSelectAdapter extends RxRecyclerAdapter {

  private static final int VIEW_TYPE_SELECT_COLOR = 0;

  private final Observable<EcceHomoViewModel> ecceHomoObservable;
  private final Observable<SpringSystem> springSystemObservable;

  /**
   * Null until the first color list arrives.
   */
  private List<Integer> colors;
  private EcceHomoViewModel ecceHomo;
  private SpringSystem springSystem;

  private Subscription ecceHomoSubscription;
  private Subscription springSystemSubscription;

  public EcceHomoEntityColorSelectAdapter(
      Observable<EcceHomoViewModel> ecceHomoObservable,
      Observable<SpringSystem> springSystemObservable
  ) {
    // Item ids are the color values themselves (see getItemId), so two equal colors in one list
    // share an id.
    setHasStableIds(true);
    this.ecceHomoObservable = ecceHomoObservable;
    this.springSystemObservable = springSystemObservable;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case VIEW_TYPE_SELECT_COLOR:
        return EcceHomoEntityColorSelectHolder.newInstance(inflater, parent);

      default:
        throw new IllegalArgumentException("viewType = " + viewType);
    }
  }

  @Override public int getItemViewType(int position) {
    // Every row is a swatch, so only type 0 reaches onCreateViewHolder; any other type would throw
    // there.
    return VIEW_TYPE_SELECT_COLOR;
  }

  @Override public Tuple3<Integer, EcceHomoViewModel, SpringSystem> getItem(int position) {
    // The view model and spring system are the latest ones seen, or null if their observable has
    // not emitted yet.
    return Tuple.create(colors.get(position), ecceHomo, springSystem);
  }

  @Override public int getItemCount() {
    return CollectionUtils.size(colors);
  }

  @Override public long getItemId(int position) {
    Tuple3<Integer, EcceHomoViewModel, SpringSystem> tuple = getItem(position);
    return tuple.first;
  }

  @Override public void onSubscribe() {
    bindToSpringSystem();
    bindToEcceHomo();
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(springSystemSubscription);
    RxUtils.unsubscribeIfNonNull(ecceHomoSubscription);
  }

  private void bindToSpringSystem() {
    // The previous subscription is handed to RxUtils.unsubscribeIfNonNull before the field is
    // overwritten.
    RxUtils.unsubscribeIfNonNull(springSystemSubscription);
    springSystemSubscription = springSystemObservable.subscribe(springSystem -> {
      this.springSystem = springSystem;
    });
  }

  /**
   * @see EcceHomoViewModel#availableColorsObservable()
   */
  private void bindToEcceHomo() {
    RxUtils.unsubscribeIfNonNull(ecceHomoSubscription);
    // One subscription caches the latest view model for getItem; the other follows the latest view
    // model's color list through switchMap, so lists from a replaced view model are dropped.
    ecceHomoSubscription = new CompositeSubscription(
        ecceHomoObservable.subscribe((ecceHomo) -> this.ecceHomo = ecceHomo),
        ecceHomoObservable
            .switchMap(EcceHomoViewModel::availableColorsObservable)
            .subscribe((colors) -> {
              EcceHomoEntityColorSelectAdapter.this.colors = colors;
              // Rebinds every row; stable ids let RecyclerView match rows whose color is
              // unchanged.
              notifyDataSetChanged();
            })
    );
  }
}
