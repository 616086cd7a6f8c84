/*
 * Row holder for one family member in the family settings list, driven by a
 * FamilySettingsUserViewModel. onBind only stores the view model. onSubscribe subscribes to the
 * view model's avatar, name, subtitle and visibility streams and wires the overflow menu,
 * gathering all of it into one CompositeSubscription that onUnsubscribe releases. The view model
 * decides both the popup's contents and what a chosen item does.
 */
package com.renlabex.families.android.view.settings.family;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SettingsFamilyViewHolder extends RxRecyclerHolder<FamilySettingsUserViewModel> {

  // region View Binding

  @BindView(R.id.icon) CircleImageView icon;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subtitle;
  @BindView(R.id.menu) View menu;

  public static SettingsFamilyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    final View adminView = inflater.inflate(R.layout.settings_family, parent, false);
    return new SettingsFamilyViewHolder(adminView);
  }

  // endregion

  // region Fields

  private FamilySettingsUserViewModel viewModel;
  private Subscription subscription;

  // endregion

  // region Constructors

  @SuppressWarnings("WeakerAccess")
  private SettingsFamilyViewHolder(View itemView) {
    super(itemView);
  }

  // endregion

  // region Lifecycle

  @Override public void onBind(FamilySettingsUserViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public void onSubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);

    // Grouping the three helper results lets one unsubscribe stop every stream, including actions
    // started from the menu.
    subscription = new CompositeSubscription(
        bindToImage(),
        bindToLabels(),
        bindToMenu()
    );
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  // endregion

  // region Other helpers

  private Subscription bindToImage() {
    // Each emitted avatar URL starts a new Glide load into the circular icon, so a later URL
    // replaces the earlier image.
    return viewModel.avatarUrlObservable()
        .subscribe(s ->
            Glide.with(getContext())
                .load(s)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.media_placeholder)
                .into(icon)
        );
  }

  private Subscription bindToLabels() {
    // RxTextView.text and RxView.visibility are actions that update the view on every emission.
    // The subtitle text stream takes a Context, and the subtitle's visibility comes from a
    // separate stream.
    return new CompositeSubscription(
        viewModel.nameObservable().subscribe(RxTextView.text(title)),
        viewModel.subtitleObservable(getContext()).subscribe(RxTextView.text(subtitle)),
        viewModel.subtitleVisibleObservable().subscribe(RxView.visibility(subtitle))
    );
  }

  private Subscription bindToMenu() {
    // Collects the subscriptions returned by triggerMenuItem. It is added to the returned
    // composite, so those actions are cancelled along with the rest, and each onSubscribe gets a
    // fresh set.
    final CompositeSubscription subscription = new CompositeSubscription();

    return new CompositeSubscription(
        viewModel.menuVisibleObservable().subscribe(RxView.visibility(menu)),
        RxView.clicks(menu)
            .map(v -> new PopupMenu(getContext(), menu))
            .doOnNext(menu -> viewModel.setupMenu(getContext(), menu.getMenu()))
            .doOnNext(PopupMenu::show)
            .switchMap(RxPopupMenu::itemClicks)
            .map(MenuItem::getItemId)
            .subscribe(integer -> subscription.add(viewModel.triggerMenuItem(integer))),
        subscription
    );
  }

  // endregion
}
