/*
 * Shows a timeline moment that is still pending: the embedded moment view renders the item, while
 * an image overlay switches between a working animation and a retry control with error text.
 * onBind stores the cell view model. onSubscribe relies on that stored model: it wires the model's
 * working, error title and error message streams into the views and sends retry and delete taps
 * back to it. All of these subscriptions sit in one composite, so onUnsubscribe or the next
 * onSubscribe drops them together.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.VisibilityAwareLottieAnimationView;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelinePendingMomentCellViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class TimelinePendingMomentViewHolder extends RxRecyclerHolder<TimelinePendingMomentCellViewModel> {

  @BindView(R.id.moment) TimelineMomentView momentView;
  @BindView(R.id.image_stub) ViewStub imageStub;
  @BindView(R.id.error_container) View errorContainer;
  @BindView(R.id.error_title) TextView title;
  @BindView(R.id.error_message) TextView message;
  @BindView(R.id.delete) View delete;

  private final View retryView;
  private final VisibilityAwareLottieAnimationView workingView;

  static TimelinePendingMomentViewHolder newInstance(LayoutInflater layoutInflater,
      ViewGroup parent) {
    return new TimelinePendingMomentViewHolder(
        layoutInflater.inflate(R.layout.timeline_pending_moment, parent, false));
  }

  private Subscription subscription;
  private TimelinePendingMomentCellViewModel viewModel;

  private TimelinePendingMomentViewHolder(View itemView) {
    super(itemView);
    // The stub is inflated once, here in the constructor, so retryView and workingView come from
    // the inflated overlay rather than from @BindView; a ViewStub leaves its parent when inflated,
    // so it cannot be inflated a second time.
    imageStub.setLayoutResource(R.layout.timeline_pending_moment_image);
    View inflatedImageView = imageStub.inflate();
    retryView = inflatedImageView.findViewById(R.id.retry);
    workingView = inflatedImageView.findViewById(R.id.working);
  }

  @Override
  public void onBind(TimelinePendingMomentCellViewModel item) {
    viewModel = item;
    momentView.setViewModel(viewModel.momentCellViewModel());
  }

  @Override
  public void onSubscribe() {
    // Drops any earlier subscription set first, so a recycled holder never keeps a previous view
    // model's streams driving these views.
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription = new CompositeSubscription(
        viewModel.isWorkingObservable().subscribe(working -> {
          // Working and error states exclude each other: true hides the retry control and error
          // text and shows the animation, and false does the reverse.
          retryView.setVisibility(working ? View.GONE : View.VISIBLE);
          errorContainer.setVisibility(working ? View.GONE : View.VISIBLE);
          workingView.setVisibility(working ? View.VISIBLE : View.GONE);

        }),
        viewModel.errorTitleObservable(getContext()).subscribe(RxTextView.text(title)),
        viewModel.errorMessageObservable(getContext()).subscribe(RxTextView.text(message)),
        RxView.clicks(retryView).subscribe(aVoid -> viewModel.retry()),
        RxView.clicks(delete).subscribe(aVoid -> viewModel.delete()));
  }

  @Override
  public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
  }
}
