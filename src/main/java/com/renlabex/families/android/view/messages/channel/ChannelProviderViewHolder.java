/*
 * Binds one provider cell in the channel list to a ChannelProviderViewModel. onBind stores the
 * model, and onSubscribe wires the model's image URL, name and description streams into the views
 * and forwards taps on the action view to the model; onUnsubscribe stops them. onBind has to run
 * before onSubscribe, because onSubscribe reads the stored model. All four wirings share one
 * CompositeSubscription kept in a field, so one unsubscribe stops every one of them.
 */
package com.renlabex.families.android.view.messages.channel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelProviderViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ChannelProviderViewHolder extends RxRecyclerHolder<ChannelProviderViewModel> {

  @BindView(R.id.action) View action;
  @BindView(R.id.image) CircleImageView image;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.description) TextView description;

  private ChannelProviderViewModel viewModel;

  private Subscription subscription;

  /**
   * Inflates the channel_provider layout with attachToRoot false, since RecyclerView adds item
   * views to the parent itself.
   */
  static ChannelProviderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new ChannelProviderViewHolder(
        inflater.inflate(R.layout.channel_provider, parent, false));
  }

  private ChannelProviderViewHolder(View view) {
    super(view);
  }

  @Override public void onBind(ChannelProviderViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public void onSubscribe() {
    // Stops any earlier wiring first, so a reused holder does not keep an old model's streams
    // writing into these views.
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription =
        new CompositeSubscription(viewModel.imageUrlObservable()
                                      .doOnNext(imageUrl -> image.setVisibility(
                                          TextUtils.isEmpty(imageUrl)
                                              ? View.GONE
                                              : View.VISIBLE))
                                      .subscribe(imageUrl -> Glide.with(getContext())
                                                                 .load(imageUrl)
                                                                 .dontAnimate()
                                                                 .centerCrop()
                                                                 .diskCacheStrategy(
                                                                     DiskCacheStrategy.ALL)
                                                                 .placeholder(R.color.media_placeholder)
                                                                 .into(image)),
            viewModel.nameObservable().subscribe(RxTextView.text(name)),
            viewModel.descriptionObservable()
                     .doOnNext(d -> description.setVisibility(
                     TextUtils.isEmpty(d) ? View.GONE : View.VISIBLE))
                     .subscribe(RxTextView.text(description)),
            RxView.clicks(action).subscribe(ignored -> viewModel.action()));
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
