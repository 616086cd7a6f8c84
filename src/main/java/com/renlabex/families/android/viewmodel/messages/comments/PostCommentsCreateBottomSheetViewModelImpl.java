/*
 * Builds the sheet for adding media to a post's comments, with one item per media permission the
 * post grants: photo when image comments are allowed, video when video comments are allowed, and
 * gallery only when both are. Items are rebuilt only when the mapped permissions value differs
 * from the previous one. Each action forwards its request to the parent and then clears the sheet.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Post;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class PostCommentsCreateBottomSheetViewModelImpl extends BaseBottomSheetViewModelImpl {
    private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;

    private final PostCommentsViewModelInternal parentViewModel;

    PostCommentsCreateBottomSheetViewModelImpl(PostCommentsViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;

        // The item is wrapped in Optional and mapped to its post and then to the post's
        // permissions; when nothing is present the sheet has no items.
        itemViewModelsObservable = parentViewModel.itemObservable()
                .map(channelItem -> Optional.ofNullable(channelItem)
                        .map(item -> item.post)
                        .map(post -> post.permissions))
                .distinctUntilChanged()
                .map(optionalPermissions -> {
                    if (!optionalPermissions.isPresent()) {
                        return Collections.emptyList();
                    }

                    Post.Permissions permissions = optionalPermissions.get();

                    // Capacity 3 matches the largest number of items the checks below can add.
                    final List<BottomSheetItemViewModel> itemViewModels = new ArrayList<>(3);

                    if (permissions.commentImage) {
                        itemViewModels.add(new BottomSheetItemViewModelImpl(
                                R.drawable.ic_photo_camera,
                                R.string.post_comments_bottom_sheet_action_photo,
                                context -> photo()));
                    }

                    if (permissions.commentVideo) {
                        itemViewModels.add(new BottomSheetItemViewModelImpl(
                                R.drawable.ic_video_camera,
                                R.string.post_comments_bottom_sheet_action_video,
                                context -> video()));
                    }

                    // Gallery needs both permissions: image alone yields only photo, while both
                    // yield photo, video and gallery in that order.
                    if (permissions.commentImage
                            && permissions.commentVideo) {
                        itemViewModels.add(new BottomSheetItemViewModelImpl(
                                R.drawable.ic_gallery_bottom_sheet,
                                R.string.post_comments_bottom_sheet_action_gallery,
                                context -> gallery()));
                    }

                    return itemViewModels;
                });
    }

    // BaseBottomSheetViewModelImpl

    @Override
    public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    @Override
    public void didDismiss() {
        // Dismissing without choosing also clears the sheet in the parent.
        parentViewModel.clearBottomSheetViewModel();
    }

    // Private

    private void photo() {
        // The request reaches the parent before the sheet is cleared; the same order holds for
        // video and gallery.
        parentViewModel.takePhoto();
        parentViewModel.clearBottomSheetViewModel();
    }

    private void video() {
        parentViewModel.takeVideo();
        parentViewModel.clearBottomSheetViewModel();
    }

    private void gallery() {
        parentViewModel.showGallery();
        parentViewModel.clearBottomSheetViewModel();
    }
}
