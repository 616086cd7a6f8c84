/*
 * Recycler row showing the signed-in user's picture, name and email, and opening profile settings
 * on tap. onBind only stores the view model observable. onSubscribe then starts two subscriptions,
 * one for button clicks and one for the session user. Both are held together so that onUnsubscribe
 * ends them.
 */
package com.renlabex.families.android.view.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SettingsProfileViewHolder extends RxRecyclerHolder<Observable<SettingsViewModel>> {

  public static SettingsProfileViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new SettingsProfileViewHolder(inflater.inflate(R.layout.settings_profile, parent, false));
  }

  @BindView(R.id.button) View button;
  @BindView(R.id.cog) View cog;
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.email) TextView email;

  private Observable<SettingsViewModel> viewModelObservable;
  private Subscription subscription;

  private SettingsProfileViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(Observable<SettingsViewModel> model) {
    // bindToAction reads this at click time, so a rebind before a click uses the new observable.
    viewModelObservable = model;
  }

  @Override
  public void onSubscribe() {
    // Unsubscribe from the previous subscription if there is one
    RxUtils.unsubscribeIfNonNull(subscription);
    // Joining both in one CompositeSubscription lets a single unsubscribe stop them together.
    subscription = new CompositeSubscription(
        bindToAction(),
        bindToSession()
    );
  }

  @Override
  public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  /**
   * Each click takes one view model from the stored observable and calls triggerProfileSettings.
   * switchMap drops a still-pending lookup when a new click arrives.
   */
  private Subscription bindToAction() {
    return RxView.clicks(button)
        .switchMap(clicks -> viewModelObservable.take(1))
        .subscribe(SettingsViewModel::triggerProfileSettings);
  }

  private Subscription bindToSession() {
    // Runs on every user emission. It reloads the picture with Glide (cached on disk, color
    // placeholder, no fade) and refreshes the name and email.
    return Session.userObservable().subscribe(user -> {
      Glide.with(getContext())
          .load(user.imageUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.color.media_placeholder)
          .dontAnimate()
          .into(image);

      name.setText(user.getFullName());
      email.setText(user.email);
    });
  }

}
