/*
 * Holder for TEXT cells. While subscribed, it shows the model's text and sets the text view's
 * background from the model's optional colour. The model comes through a BehaviorRelay, so onBind
 * may come before or after onSubscribe. Both streams share one composite subscription, which
 * onUnsubscribe ends.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowTextViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class StoryShowTextViewHolder extends RxRecyclerHolder<StoryShowTextViewModel> {
	private final BehaviorRelay<StoryShowTextViewModel> viewModelRelay = BehaviorRelay.create();
	/**
	 * Null until the first onSubscribe; replaced there, and ended in onUnsubscribe.
	 */
	private Subscription subscription;

	@BindView(R.id.text)
	TextView text;

	static StoryShowTextViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.story_show_text, parent, false);
		return new StoryShowTextViewHolder(view);
	}

	private StoryShowTextViewHolder(View view) {
		super(view);
	}

	@Override
	public void onBind(StoryShowTextViewModel viewModel) {
		viewModelRelay.call(viewModel);
	}

	@Override
	public void onSubscribe() {
		// Drops any earlier subscription so that a repeated onSubscribe cannot double the streams.
		RxUtils.unsubscribeIfNonNull(subscription);
		subscription = new CompositeSubscription(
				viewModelRelay
						.switchMap(viewModel -> viewModel.backgroundColorObservable(getContext()))
						.subscribe(color -> {
							// An empty colour clears the background, so a recycled holder drops
							// the previous item's colour.
							if (color.isPresent()) {
								text.setBackgroundColor(color.get());
							} else {
								text.setBackground(null);
							}
						}),
				viewModelRelay
						.switchMap(StoryShowTextViewModel::textObservable)
						.subscribe(RxTextViewCompat.text(text))
		);
	}

	@Override
	public void onUnsubscribe() {
		RxUtils.unsubscribeIfNonNull(subscription);
	}
}
