package com.renlabex.families.android.viewmodel.story;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.util.List;

import rx.Observable;

/**
 * Read model for the story screen. It supplies one flat cell list with its diff, ready for a
 * RecyclerView, and the comment to scroll to.
 */
public interface StoryShowCollectionViewModel extends BaseViewModel {

	/**
	 * @return emits a new list of StoryShowCells with view models together with the diff to the previous list.
	 */
	Observable<Tuple2<List<StoryShowCell<? extends StableIdViewModel>>, DiffUtil.DiffResult>> dataSourceObservable();

	/**
	 * @return emits the stable id of the comment view model which should be scrolled into the view port
	 */
	Observable<Integer> scrollToDestinationStableIdObservable();
}
