/*
 * The contract PreviewView binds to. It adds optional text for the subtitle and author lines, a
 * list of meta info items, the media model and a tap action to the label, description and enabled
 * streams of the parent interfaces.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.DescribedLabelViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;

import java.util.List;

import rx.Observable;

public interface PreviewViewModel extends DescribedLabelViewModel, EnabledViewModel {
  Observable<Optional<? extends CharSequence>> displaySubtitleObservable(Context context);
  Observable<Optional<? extends CharSequence>> authorNameObservable(Context context);
  Observable<Optional<? extends CharSequence>> authorSubtitleObservable(Context context);
  Observable<List<PreviewMetaInfoViewModel>> metaInfoViewModelsObservable();
  /**
   * Read once per bound model rather than observed. Media changes arrive through its own
   * observables.
   */
  ListMediaViewModel listMediaViewModel();
  void tapped();
}
