/*
 * Builds a bottom sheet with three fixed choices for adding media to a comment: photo, video and
 * gallery. Each item forwards the choice to the presentation view model and then dismisses the
 * sheet. The item list is a single constant emission, so it never changes after construction.
 */
package com.renlabex.families.android.viewmodel.story;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

final class StoryShowCommentInputBottomSheetViewModel extends BaseBottomSheetViewModelImpl {
	
	@NonNull private final PublishRelay<Tuple3<Uri, Integer, Bundle>> routingForResultRequestedRelay = PublishRelay.create();
	@NonNull private final PublishRelay<Unit> selectGalleryRequestedRelay = PublishRelay.create();
	
	@NonNull private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;
	@NonNull private final Action0 dismiss;

	StoryShowCommentInputBottomSheetViewModel(@NonNull StoryShowPresentationViewModel presentationViewModel, @NonNull Action0 dismiss) {
		// Items appear in the order photo, video, gallery. Photo and video pass the tapping
		// context on, while gallery takes none. Each item dismisses only after the presentation
		// call returns.
		itemViewModelsObservable = Observable.just(Arrays.asList(
				new BottomSheetItemViewModelImpl(R.drawable.ic_photo_camera, R.string.post_comments_bottom_sheet_action_photo,
						context -> {
							presentationViewModel.photo(context);
							didDismiss();
						}),
				new BottomSheetItemViewModelImpl(R.drawable.ic_video_camera, R.string.post_comments_bottom_sheet_action_video,
						context -> {
							presentationViewModel.video(context);
							didDismiss();
						}),
				new BottomSheetItemViewModelImpl(R.drawable.ic_gallery_bottom_sheet, R.string.post_comments_bottom_sheet_action_gallery,
						context -> {
							presentationViewModel.gallery();
							didDismiss();
						})
		));
		
		// The item lambdas read the dismiss action only when tapped, so assigning it after the
		// list is built is fine.
		this.dismiss = dismiss;
	}

	// BaseBottomSheetViewModelImpl

	@NonNull
	@Override
	public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
		return itemViewModelsObservable;
	}

	// BaseViewModel

	@Override
	public void didDismiss() {
		// Dismissal is delegated to the action supplied by the creator of this sheet.
		dismiss.call();
	}

}
