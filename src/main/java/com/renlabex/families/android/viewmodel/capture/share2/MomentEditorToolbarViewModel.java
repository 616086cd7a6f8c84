/*
 * Toolbar for the moment editor whose title and single right button label switch between new and
 * edit wording, based on the service's editing flag. Whether the button is enabled comes entirely
 * from the observable passed in.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorService;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import java.util.Collections;
import java.util.List;

import rx.Observable;

final class MomentEditorToolbarViewModel extends CommonToolbarViewModel {
  private final MomentEditorService momentEditorService;
  /**
   * Supplied by the caller; the toolbar neither combines nor changes it.
   */
  private final Observable<Boolean> enabledObservable;

  public MomentEditorToolbarViewModel(MomentEditorService momentEditorService,
    Observable<Boolean> enabledObservable) {
    super(R.string.capture_en_masse_title_new, R.string.capture_share_title_new);
    this.momentEditorService = momentEditorService;
    this.enabledObservable = enabledObservable;
  }

  @Override public Observable<Optional<String>> titleObservable(Context context) {
    // Re-emits on every editing flag emission without distinctUntilChanged, so equal titles can
    // repeat.
    return momentEditorService
      .isEditingMomentObservable()
      .map(isEditing -> {
        if (isEditing) {
          return context.getString(R.string.capture_en_masse_title_edit);
        }
        return context.getString(R.string.capture_en_masse_title_new);
      })
      .map(Optional::of);
  }

  @Override public Observable<Boolean> rightBarButtonEnabledObservable() {
    return enabledObservable;
  }

  /**
   * Always a one-item list, created with 0 as the first argument, using the edit label while
   * editing and the new-share title otherwise.
   */
  @Override public Observable<List<? extends ToolbarViewModel.RightBarButtonItem>> rightBarButtonItemsObservable(
    Context context) {
    return momentEditorService
      .isEditingMomentObservable()
      .map(isEditing -> {
        String shareString;
        if (isEditing) shareString = context.getString(R.string.capture_share_creation_label_edit);
        else shareString = context.getString(R.string.capture_share_title_new);
        return ToolbarViewModel.RightBarButtonItem.create(0, shareString);
      })
      .map(Collections::singletonList);
  }
}
