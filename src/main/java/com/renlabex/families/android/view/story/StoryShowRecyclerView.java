/*
 * RecyclerView for the story screen that builds its own adapter and feeds it the same relay that
 * setViewModel writes to. While attached, it smooth-scrolls to the item whose stable id the view
 * model asks for.
 */
package com.renlabex.families.android.view.story;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.common.CommonLinearRecyclerView;
import com.renlabex.families.android.viewmodel.story.StoryShowCollectionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class StoryShowRecyclerView extends CommonLinearRecyclerView {

	private final BehaviorRelay<StoryShowCollectionViewModel> viewModelRelay = BehaviorRelay.create();

	public StoryShowRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoryShowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The adapter gets the relay as its observable, so a model set at any time, earlier or
		// later, reaches the list.
		setAdapter(new StoryShowRecyclerAdapter(viewModelRelay));
		setHasFixedSize(false);
	}

	public void setViewModel(StoryShowCollectionViewModel viewModel) {
		viewModelRelay.call(viewModel);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Searches positions in order for the first stable id that matches; for ids 10, 42, 7 and
		// a destination of 42, it scrolls to position 1, and if nothing matches it does nothing.
		viewModelRelay
				.switchMap(StoryShowCollectionViewModel::scrollToDestinationStableIdObservable)
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(destinationStableId -> {
					RecyclerView.Adapter adapter = getAdapter();
					for (int i = 0; i < adapter.getItemCount(); i++) {
						long itemId = adapter.getItemId(i);
						if (destinationStableId == itemId) {
							smoothScrollToPosition(i);
							break;
						}
					}
				});
	}
}
