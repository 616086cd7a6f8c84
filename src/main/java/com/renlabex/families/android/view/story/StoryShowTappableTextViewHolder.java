/*
 * Holder for TAPPABLE_TEXT cells. It shows the model's label, mirrors its enabled state onto the
 * text view, and forwards clicks to the model's tapped. All three streams start in onSubscribe
 * from a relay holding the latest bound model, so the order of bind and subscribe does not matter.
 * One composite subscription lets onUnsubscribe stop all three at once.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowTappableTextViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class StoryShowTappableTextViewHolder extends RxRecyclerHolder<StoryShowTappableTextViewModel> {
	/**
	 * Keeps the latest bound model and replays it to each stream.
	 */
	private final BehaviorRelay<StoryShowTappableTextViewModel> viewModelRelay = BehaviorRelay.create();

	private Subscription subscription;

	@BindView(R.id.text)
	TextView text;

	/**
	 * Inflates without attaching, since RecyclerView adds the item view itself.
	 */
	public static StoryShowTappableTextViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.story_show_tappable_text, parent, false);
		return new StoryShowTappableTextViewHolder(view);
	}

	protected StoryShowTappableTextViewHolder(View view) {
		super(view);
	}

	@Override
	public void onBind(StoryShowTappableTextViewModel viewModel) {
		viewModelRelay.call(viewModel);
	}

	@Override
	public void onSubscribe() {
		RxUtils.unsubscribeIfNonNull(subscription);
		// Grouped so that a single unsubscribe ends the label, enabled and click streams together.
		subscription = new CompositeSubscription(
				viewModelRelay
						.switchMap(viewModel -> viewModel.labelObservable(getContext()))
						.subscribe(RxTextViewCompat.text(text)),

				viewModelRelay
						.switchMap(EnabledViewModel::enabledObservable)
						.subscribe(RxView.enabled(text)),

				RxView.clicks(text)
						.switchMap(__ -> viewModelRelay.take(1))
						.subscribe(StoryShowTappableTextViewModel::tapped)
		);
	}

	@Override
	public void onUnsubscribe() {
		RxUtils.unsubscribeIfNonNull(subscription);
	}
}
