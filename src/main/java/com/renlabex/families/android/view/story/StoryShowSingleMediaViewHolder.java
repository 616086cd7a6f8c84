/*
 * Holder for MEDIA cells. It hands each bound view model to the embedded StoryShowMediaView, which
 * draws the media itself. While subscribed, it also paints the container's background from the
 * model's optional colour. onBind may run before or after onSubscribe because the model is held in
 * a BehaviorRelay.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowMediaViewModel;

import rx.Subscription;

final class StoryShowSingleMediaViewHolder extends RxRecyclerHolder<StoryShowMediaViewModel> {
	/**
	 * Replays the bound model to the background subscription whenever onSubscribe runs.
	 */
	private final BehaviorRelay<StoryShowMediaViewModel> viewModelRelay = BehaviorRelay.create();

	private Subscription subscription;

	@BindView(R.id.container)
	View container;

	@BindView(R.id.media)
	StoryShowMediaView mediaView;

	static StoryShowSingleMediaViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.story_show_single_media, parent, false);
		return new StoryShowSingleMediaViewHolder(view);
	}

	private StoryShowSingleMediaViewHolder(View view) {
		super(view);
	}

	@Override
	public void onBind(StoryShowMediaViewModel viewModel) {
		viewModelRelay.call(viewModel);
		// The media view runs its own streams from its attach and detach, apart from this holder's
		// subscription.
		mediaView.setViewModel(viewModel);
	}

	@Override
	public void onSubscribe() {
		// Drops any earlier subscription so a second onSubscribe does not stack a duplicate.
		RxUtils.unsubscribeIfNonNull(subscription);
		subscription = viewModelRelay
				.switchMap(viewModel -> viewModel.backgroundColorObservable(getContext()))
				.subscribe(color -> {
					// An empty colour clears the background, so a recycled holder does not keep
					// the previous item's colour.
					if (color.isPresent()) {
						container.setBackgroundColor(color.get());
					} else {
						container.setBackground(null);
					}
				});
	}

	@Override
	public void onUnsubscribe() {
		RxUtils.unsubscribeIfNonNull(subscription);
	}
}
