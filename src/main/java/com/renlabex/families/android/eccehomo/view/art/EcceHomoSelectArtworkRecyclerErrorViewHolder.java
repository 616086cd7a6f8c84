/*
 * Shows an error row in the picker, with a message taken from its view model and an action view
 * whose clicks call reload. onBind stores the view model and sets the text; onSubscribe needs
 * onBind to have run first and replaces any earlier click subscription; onUnsubscribe ends it.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerErrorViewModel;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import rx.Subscription;

final class EcceHomoSelectArtworkRecyclerErrorViewHolder extends RxRecyclerHolder<SelectArtworkRecyclerErrorViewModel> {

  @BindView(R.id.message) TextView message;
  @BindView(R.id.action) View action;

  private SelectArtworkRecyclerErrorViewModel viewModel;
  private Subscription subscription;

  static EcceHomoSelectArtworkRecyclerErrorViewHolder newInstance(LayoutInflater layoutInflater,
      ViewGroup parent) {
    View view = layoutInflater.inflate(R.layout.eccehomo_select_artwork_recycler_error, parent, false);

    return new EcceHomoSelectArtworkRecyclerErrorViewHolder(view);
  }

  private EcceHomoSelectArtworkRecyclerErrorViewHolder(View view) {
    super(view);
  }

  @Override public void onBind(SelectArtworkRecyclerErrorViewModel viewModel) {
    this.viewModel = viewModel;

    // The message needs a Context, so it is resolved at bind time from the holder's context.
    message.setText(viewModel.message(getContext()));
  }

  @Override public void onSubscribe() {
    // Dropping the earlier subscription keeps one click handler even when the holder is subscribed
    // again.
    RxUtils.unsubscribeIfNonNull(subscription);

    subscription = RxView.clicks(action)
        .subscribe(aVoid -> viewModel.reload());
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
