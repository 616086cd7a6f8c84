/*
 * Builds the tappable "more children" text row on a story page. The label depends on how many
 * children are not listed, and each tap becomes a routing request to the user-list screen. The
 * user-list arguments come from the stories service. tapped() pushes a unit into a relay, and
 * routingRequestedObservable maps every relay emission to a route. Because a PublishRelay does not
 * replay, only taps made while a subscriber is attached produce a route.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;

import rx.Observable;

final class StoryShowChildrenTextViewModelImpl extends BaseViewModelImpl implements StoryShowTappableTextViewModel, StableIdViewModel {

	private final PublishRelay<Unit> tappedRelay = PublishRelay.create();
	private final StoriesShowService storiesShowService;
	private final int childrenCount;

	StoryShowChildrenTextViewModelImpl(int childrenCount, StoriesShowService storiesShowService) {
		this.storiesShowService = storiesShowService;
		this.childrenCount = childrenCount;
	}

	@Override
	public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
		// The user-list arguments are built inside the map, so each tap calls the service builder
		// again instead of reusing a value from construction time.
		return tappedRelay.map(aUnit -> Tuple.create(Routing.USER_LISTS, storiesShowService.childrenUserListBuilder().build()));
	}

	@Override
	public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
		// Only a count of exactly one uses the singular string. Every other count, including zero,
		// uses the plural string formatted with the number, so 3 gives the plural text with 3.
		if (childrenCount == 1) {
			return Observable.just(Optional.of(context.getString(R.string.story_show_one_more_child_title)));
		} else {
			return Observable.just(Optional.of(context.getString(R.string.story_show_more_children_title, childrenCount)));
		}
	}

	// StoryShowTappableTextViewModel

	@Override
	public void tapped() {
		tappedRelay.call(Unit.unit());
	}

	// StableIdViewModel

	@Override
	public int stableId() {
		// The stable id is whatever hashCode() returns for this instance. This class does not
		// override hashCode, so the id follows the inherited implementation.
		return hashCode();
	}

}
