/*
 * Declares what the story screen exposes: its toolbar, refresh, collection and comment input child
 * view models, a setter for the feature availability daemon, and a back signal. These sit on top
 * of the routing, toast, enabled, bottom sheet and delete-moment contracts it extends.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.ExtendedRoutingViewModel;
import com.renlabex.families.android.viewmodel.ToastMessageableViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputAccessoryViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import rx.Observable;

public interface StoryShowViewModel extends StoryShowPresentationViewModel, ExtendedRoutingViewModel, ToastMessageableViewModel, EnabledViewModel, BottomSheetViewModel.Provider, StoryShowDeleteMomentViewModel.Provider {

    /**
     * Implemented by types that hand out the story screen view model as a stream.
     */
    interface Provider {

        Observable<StoryShowViewModel> storyShowViewModelObservable();
    }

    /* accessors */

    ToolbarViewModel toolbarViewModel();

    CommonRefreshViewModel refreshViewModel();

    StoryShowCollectionViewModel collectionViewModel();

    CommentInputAccessoryViewModel inputAccessoryViewModel();

    /**
     * Supplies the daemon after construction, once it becomes available.
     */
    void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon daemon);

    /* signals */

    Observable<Unit> backObservable();
}
