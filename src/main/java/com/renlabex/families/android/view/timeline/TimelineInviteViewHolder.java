/*
 * Shows an invite card whose image is fixed at construction and whose negative and positive
 * buttons call back into a TimelineInviteViewModel. onBind only stores the model. onSubscribe
 * turns clicks on the two buttons into calls to negative() and positive(), and onUnsubscribe stops
 * listening.
 */
package com.renlabex.families.android.view.timeline;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineInviteViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelineInviteViewHolder extends RxRecyclerHolder<TimelineInviteViewModel> {

   @BindView(R.id.image) RatioImageView image;
   @BindView(R.id.negative) View negative;
   @BindView(R.id.positive) View positive;

   static final TimelineInviteViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      return new TimelineInviteViewHolder(inflater.inflate(R.layout.timeline_invite, parent, false));
   }

   private Subscription subscription;
   private TimelineInviteViewModel viewModel;

   private TimelineInviteViewHolder(View itemView) {
      super(itemView);

      image.setImageResource(R.drawable.ic_invite_card_birds);
      Drawable drawable = image.getDrawable();
      // The image is sized by the drawable's own width-to-height ratio. The float cast keeps the
      // fraction, e.g. a 300 by 200 drawable gives 1.5 rather than the 1 from integer division.
      // This runs in the constructor, so image must already be bound when super returns.
      image.setRatio(drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight());
   }

   @Override public void onBind(TimelineInviteViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override public void onSubscribe() {
      RxUtils.unsubscribeIfNonNull(subscription);

      // The lambdas read the viewModel field when a click arrives, not when subscribing. A later
      // onBind therefore redirects clicks without resubscribing.
      subscription = new CompositeSubscription(RxView
         .clicks(negative)
         .subscribe(x -> viewModel.negative()),
         RxView.clicks(positive).subscribe(x -> viewModel.positive()));
   }

   @Override public void onUnsubscribe() {
      RxUtils.unsubscribeIfNonNull(subscription);
   }
}
