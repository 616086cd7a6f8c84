package com.renlabex.families.android.viewmodel.capture.share2;

import android.net.Uri;

import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

import java.util.List;

import rx.Observable;

/**
 * Cell content for choosing a Moment's children: a label, an enabled flag, and avatar previews.
 */
public interface ChildSelectorViewModel extends LabelViewModel, EnabledViewModel {

  /**
   * Returns Image Uris for the avatar images to be shown in a child selector.
   *
   * @return A list of Image Uris for the child avatars to be shown.
   */
  Observable<List<Uri>> avatarImageUrisObservable();

  /**
   * When called by a user, this will cause a child selector to be shown for the Moment's child
   * list to be edited by the user.
   */
  void selectChildren();
}
