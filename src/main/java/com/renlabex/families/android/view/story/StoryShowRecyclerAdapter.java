/*
 * Adapter for the story screen. It follows a stream of collection view models, keeps the newest
 * list of cells, and maps each cell type to a holder class and each cell's view model to that
 * holder's onBind. RxRecyclerAdapter's onSubscribe and onUnsubscribe start and stop the feed. Each
 * new list replaces the previous one whole through notifyDataSetChanged. Stable ids from the cells
 * let RecyclerView keep holders matched to items across these full refreshes.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.RxRecyclerAdapter;
import com.renlabex.families.android.view.state.CommonErrorViewHolder;
import com.renlabex.families.android.view.state.CommonIndeterminateViewHolder;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowCell;
import com.renlabex.families.android.viewmodel.story.StoryShowCollectionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class StoryShowRecyclerAdapter extends RxRecyclerAdapter {

	/**
	 * Null until the first list arrives, so getItem must not be reached before then.
	 */
	private List<? extends StoryShowCell<? extends StableIdViewModel>> dataSource;
	private final Observable<StoryShowCollectionViewModel> viewModelObservable;
	private Subscription subscription;

	StoryShowRecyclerAdapter(Observable<StoryShowCollectionViewModel> viewModelObservable) {
		this.viewModelObservable = viewModelObservable;
		// Must be set before the adapter gets observers, because RecyclerView.Adapter throws if
		// stable ids are changed after that.
		setHasStableIds(true);
	}

	@Override
	public void onSubscribe() {
		// Drops any earlier feed first, so repeated onSubscribe calls never leave two
		// subscriptions writing dataSource.
		RxUtils.unsubscribeIfNonNull(subscription);
		subscription = viewModelObservable
				.switchMap(StoryShowCollectionViewModel::dataSourceObservable)
				.subscribe(dataSourceAndDiffResult -> {
					// The diff result in second is ignored, and the whole list is refreshed
					// instead.
					dataSource = dataSourceAndDiffResult.first;
					notifyDataSetChanged();
				});
	}

	@Override
	public void onUnsubscribe() {
		RxUtils.unsubscribeIfNonNull(subscription);
	}

	@Override
	public StoryShowCell<? extends BaseViewModel> getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public int getItemCount() {
		return CollectionUtils.size(dataSource);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the cell itself and must be unique within one list for stable ids to
		// hold.
		return getItem(position).stableId();
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).type();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		BaseRecyclerHolder baseRecyclerHolder = (BaseRecyclerHolder) viewHolder;

		// Every type listed here passes the cell's view model to the holder's onBind, which relies
		// on onCreateViewHolder having built the matching holder class for that same type.
		int type = getItemViewType(position);
		switch (type) {
			case StoryShowCell.ERROR:
			case StoryShowCell.COMMENT:
			case StoryShowCell.RESPONSES_HEADER:
			case StoryShowCell.SECTION_HEADER:
			case StoryShowCell.SECTION_HAIRLINE:
			case StoryShowCell.USER:
			case StoryShowCell.TAPPABLE_TEXT:
			case StoryShowCell.LEARNING_TAGS:
			case StoryShowCell.DOCUMENT:
			case StoryShowCell.MEDIA:
			case StoryShowCell.HORIZONTAL_GROUP:
			case StoryShowCell.TEXT:
			case StoryShowCell.EMPTY:
				baseRecyclerHolder.onBind(getItem(position).viewModel());
				break;
			case StoryShowCell.LOADING:
				// Indeterminate cells have nothing to bind
				break;
			// Any new cell type must be added both here and in onCreateViewHolder, or binding it
			// throws.
			default:
				throw new IllegalArgumentException("Unexpected type " + type);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each holder inflates its own layout with this inflater and parent; every type without a
		// case throws below.
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

		switch (viewType) {
			case StoryShowCell.ERROR:
				return CommonErrorViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.LOADING:
				return CommonIndeterminateViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.RESPONSES_HEADER:
				return StoryResponsesHeaderViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.COMMENT:
				return StoryShowCommentViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.SECTION_HEADER:
				return StoryShowHeaderViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.HORIZONTAL_GROUP:
				return StoryShowHorizontalGroupViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.SECTION_HAIRLINE:
				return StoryShowHairlineViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.DOCUMENT:
				return StoryShowDocumentViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.MEDIA:
				return StoryShowSingleMediaViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.USER:
				return StoryShowUserViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.LEARNING_TAGS:
				return StoryShowLearningTagViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.TAPPABLE_TEXT:
				return StoryShowTappableTextViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.TEXT:
				return StoryShowTextViewHolder.newInstance(layoutInflater, parent);
			case StoryShowCell.EMPTY:
				return StoryShowEmptyViewHolder.newInstance(layoutInflater, parent);
			default:
				throw new IllegalArgumentException("viewType == " + viewType);
		}
	}
}
