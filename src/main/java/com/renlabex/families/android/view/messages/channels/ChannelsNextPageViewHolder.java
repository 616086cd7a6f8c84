/*
 * Footer row for paging: a ViewAnimator switches between children for the loading, error and none
 * states, following the model's state, and the error child has a title and a retry button. onBind
 * only stores the model. The streams are started in onSubscribe, which reads the stored model, and
 * ended in onUnsubscribe, so onBind must run before onSubscribe.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsNextPageViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ChannelsNextPageViewHolder extends RxRecyclerHolder<ChannelsNextPageViewModel> {
  @BindView(R.id.animator) ViewAnimator animator;
  @BindView(R.id.error_title) TextView errorTitle;
  @BindView(R.id.error_action) View errorAction;

  static ChannelsNextPageViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new ChannelsNextPageViewHolder(inflater.inflate(
        R.layout.channels_next_page,
        parent,
        false)
    );
  }

  private ChannelsNextPageViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Set in onBind; read by onSubscribe and by the retry click.
   */
  private ChannelsNextPageViewModel viewModel;
  /**
   * One composite holds all three streams, so a single unsubscribe ends them together.
   */
  private Subscription subscription;

  @Override public void onBind(ChannelsNextPageViewModel viewModel) {
    // Subscriptions are not touched here; a rebind with a new model takes effect at the next
    // onSubscribe.
    this.viewModel = viewModel;
  }

  @SuppressWarnings("ConstantConditions") @Override public void onSubscribe() {
    // Drops any earlier streams, so a repeated onSubscribe does not leave two sets updating the
    // same views.
    RxUtils.unsubscribeIfNonNull(subscription);
    // The retry click reads the viewModel field at click time, while the state and title streams
    // stay on the model that was stored when this subscribe ran.
    subscription = new CompositeSubscription(
        viewModel.stateObservable()
            // maps the view model state to the animator's child index
            .map(state -> {
              // STATE_NONE shows child 2, STATE_INDETERMINATE shows child 0 and STATE_ERROR shows
              // child 1. The order of the animator's children in the layout must match this table.
              // Any other state fails the stream.
              switch (state) {
                case ChannelsNextPageViewModel.STATE_NONE:
                  return 2;
                case ChannelsNextPageViewModel.STATE_INDETERMINATE:
                  return 0;
                case ChannelsNextPageViewModel.STATE_ERROR:
                  return 1;
                default:
                  throw new IllegalArgumentException("state == " + state);
              }
            })
            .subscribe(animator::setDisplayedChild),
        viewModel.errorTitleObservable(getContext()).subscribe(RxTextView.text(errorTitle)),
        RxView.clicks(errorAction).subscribe(v -> viewModel.retryNextPage())
    );
  }

  @Override public void onUnsubscribe() {
    // Ends all three streams; a later onSubscribe can start them again.
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
