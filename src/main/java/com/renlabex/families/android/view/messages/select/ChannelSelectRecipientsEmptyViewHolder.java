/*
 * Recycler row for the empty state whose title text follows the bound cell model. onBind only
 * stores the model; onSubscribe starts the title subscription from it and onUnsubscribe stops it.
 * The model must therefore be bound before onSubscribe runs, or the dereference of viewModel
 * fails.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsEmptyCellViewModel;

import rx.Subscription;

final class ChannelSelectRecipientsEmptyViewHolder extends RxRecyclerHolder<ChannelSelectRecipientsEmptyCellViewModel> {

  @BindView(R.id.title) TextView title;

  /**
   * Title subscription; replaced on each onSubscribe and cancelled on onUnsubscribe.
   */
  private Subscription subscription;

  private ChannelSelectRecipientsEmptyCellViewModel viewModel;

  static ChannelSelectRecipientsEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.channel_select_recipients_empty, parent, false);
    return new ChannelSelectRecipientsEmptyViewHolder(view);
  }

  private ChannelSelectRecipientsEmptyViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(ChannelSelectRecipientsEmptyCellViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public void onSubscribe() {
    // Cancels the previous subscription so a rebind does not leave an old model writing into the
    // same title.
    RxUtils.unsubscribeIfNonNull(subscription);

    subscription = viewModel
        .titleObservable(getContext())
        .subscribe(RxTextView.text(title));
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
