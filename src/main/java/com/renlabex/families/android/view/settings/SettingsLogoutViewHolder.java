/*
 * Recycler row with a button that signs the user out. The item carries no data, and the click
 * subscription lives from onSubscribe to onUnsubscribe.
 */
package com.renlabex.families.android.view.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import rx.Subscription;

public final class SettingsLogoutViewHolder extends RxRecyclerHolder<Object> {

  public static SettingsLogoutViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new SettingsLogoutViewHolder(inflater.inflate(R.layout.settings_logout, parent, false));
  }

  @BindView(R.id.button) View button;

  private Subscription subscription;

  private SettingsLogoutViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(Object item) {
  }

  /**
   * Any earlier subscription is dropped first, so repeated calls never leave two click listeners
   * active. Each click calls Session.signOut.
   */
  @Override
  public void onSubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription = RxView.clicks(button)
        .subscribe(click -> Session.signOut());
  }

  @Override
  public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
