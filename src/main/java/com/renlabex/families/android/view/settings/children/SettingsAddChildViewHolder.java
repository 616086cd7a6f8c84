/*
 * Row holder for the add-child entry in the children settings list. onBind keeps the view model
 * from the bound tuple, and onSubscribe forwards each tap on the add_child view to that view
 * model's triggerAddChild. The handler reads viewModel when a tap arrives, so onBind must have run
 * before any tap.
 */
package com.renlabex.families.android.view.settings.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModel;

import rx.Subscription;

public final class SettingsAddChildViewHolder extends RxRecyclerHolder<Tuple2<ChildrenSettingsViewModel, Object>> {

  // region View Binding

  @BindView(R.id.add_child) View addChild;

  public static SettingsAddChildViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    final View adminView = inflater.inflate(R.layout.settings_add_child, parent, false);
    return new SettingsAddChildViewHolder(adminView);
  }

  // endregion

  // region Fields

  private ChildrenSettingsViewModel viewModel;
  private Subscription subscription;

  // endregion

  // region Constructors

  @SuppressWarnings("WeakerAccess")
  private SettingsAddChildViewHolder(View itemView) {
    super(itemView);
  }

  // endregion

  // region Lifecycle

  @Override public void onBind(Tuple2<ChildrenSettingsViewModel, Object> tuple) {
    // Only the first element of the tuple is used; this row has no per-item data, so the second
    // element is ignored.
    viewModel = tuple.first;
  }

  @Override public void onSubscribe() {
    // Drops any earlier click subscription first, so calling onSubscribe again does not stack
    // handlers that fire triggerAddChild several times per tap.
    RxUtils.unsubscribeIfNonNull(subscription);

    // viewModel is read inside the lambda at tap time, so a later onBind changes which view model
    // receives the tap without resubscribing.
    subscription = RxView.clicks(addChild).subscribe(v -> viewModel.triggerAddChild());
  }

  @Override public void onUnsubscribe() {
    // Stops forwarding taps until the next onSubscribe.
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  // endregion
}
