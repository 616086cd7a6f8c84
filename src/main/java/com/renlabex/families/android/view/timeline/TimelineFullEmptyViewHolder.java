/*
 * Shows a timeline card with an image, a title and a description, all taken from a
 * TimelineFullEmptyViewModel. onBind stores the model and sets the image at once. onSubscribe
 * connects the model's title and description observables to the two text views, and onUnsubscribe
 * drops those connections. onBind must run before onSubscribe, because onSubscribe reads the
 * stored model.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineFullEmptyViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelineFullEmptyViewHolder extends RxRecyclerHolder<TimelineFullEmptyViewModel> {

   @BindView(R.id.title) TextView title;
   @BindView(R.id.description) TextView description;
   @BindView(R.id.image) ImageView image;

   private Subscription subscription;
   private TimelineFullEmptyViewModel viewModel;

   static TimelineFullEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      return new TimelineFullEmptyViewHolder(inflater.inflate(R.layout.timeline_full_empty, parent, false));
   }

   private TimelineFullEmptyViewHolder(View itemView) {
      super(itemView);
   }

   @Override public void onBind(TimelineFullEmptyViewModel viewModel) {
      this.viewModel = viewModel;

      image.setImageResource(viewModel.imageResId());
   }

   @Override public void onSubscribe() {
      // The subscription from an earlier onSubscribe (null on the first call) is handed over
      // before the field is replaced, so a reused row does not keep stale text streams.
      RxUtils.unsubscribeIfNonNull(subscription);

      // Both text streams share one CompositeSubscription, so a single unsubscribe ends them
      // together.
      subscription = new CompositeSubscription(viewModel
         .titleObservable(getContext())
         .subscribe(RxTextView.text(title)),
         viewModel.descriptionObservable(getContext())
            .subscribe(RxTextView.text(description)));
   }

   @Override public void onUnsubscribe() {
      RxUtils.unsubscribeIfNonNull(subscription);
   }
}
