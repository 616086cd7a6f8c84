/*
 * Row holder for the invite-family entry in the family settings list. onBind stores the view
 * model, and while subscribed each tap on the invite view calls its triggerInviteFamily. The
 * handler reads viewModel at tap time, so onBind must have run before any tap.
 */
package com.renlabex.families.android.view.settings.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsInviteViewModel;

import rx.Subscription;

public final class SettingsInviteFamilyViewHolder extends RxRecyclerHolder<FamilySettingsInviteViewModel> {

  // region View Binding

  @BindView(R.id.invite) View invite;

  public static SettingsInviteFamilyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    final View adminView = inflater.inflate(R.layout.settings_invite_family, parent, false);
    return new SettingsInviteFamilyViewHolder(adminView);
  }

  // endregion

  // region Fields

  private FamilySettingsInviteViewModel viewModel;
  private Subscription subscription;

  // endregion

  // region Constructors

  @SuppressWarnings("WeakerAccess")
  private SettingsInviteFamilyViewHolder(View itemView) {
    super(itemView);
  }

  // endregion

  // region Lifecycle

  @Override
  public void onBind(FamilySettingsInviteViewModel object) {
    // The only state the row keeps; the layout has nothing else to fill.
    viewModel = object;
  }

  @Override
  public void onSubscribe() {
    // Clears any earlier click subscription, so a repeated onSubscribe does not fire
    // triggerInviteFamily twice per tap.
    RxUtils.unsubscribeIfNonNull(subscription);

    // viewModel is dereferenced when the tap arrives, so rebinding to a new view model needs no
    // resubscribe.
    subscription = RxView.clicks(invite).subscribe(v ->
        viewModel.triggerInviteFamily()
    );
  }

  @Override
  public void onUnsubscribe() {
    // Stops forwarding taps until onSubscribe runs again.
    RxUtils.unsubscribeIfNonNull(subscription);
  }

  // endregion
}
