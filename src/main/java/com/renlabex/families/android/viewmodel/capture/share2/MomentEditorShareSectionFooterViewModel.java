/*
 * Chooses the share section footer text from three flags: whether the recipient list is empty,
 * whether the moment is shared with all family, and whether it is shared with educators.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorService;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

import java.util.Collection;

import rx.Observable;

public final class MomentEditorShareSectionFooterViewModel extends BaseViewModelImpl implements LabelViewModel {
  private final Observable<Integer> labelResIdObservable;

  public MomentEditorShareSectionFooterViewModel(MomentEditorService momentEditorService) {
    // combineLatest emits only after all three streams have emitted. Educator sharing is checked
    // first; otherwise share-with-all or an empty recipient list selects the has-family text. For
    // example, educators off, share-with-all off and two recipients select the plain educator-off
    // string.
    labelResIdObservable = Observable.combineLatest(
      momentEditorService.familyService().recipientsObservable().map(Collection::isEmpty).distinctUntilChanged(),
      momentEditorService.familyService().sharedWithAllFamilyObservable().distinctUntilChanged(),
      momentEditorService.metaService().shareWithEducatorsObservable().distinctUntilChanged(),
      (noRecipients, sharedWithAll, shareWithEducators) -> {
        if (shareWithEducators) {
          return R.string.capture_en_masse_share_section_educator_on;
        }
        if (sharedWithAll || noRecipients) {
          return R.string.capture_en_masse_share_section_educator_off_has_family;
        }
        return R.string.capture_en_masse_share_section_educator_off;
      }).distinctUntilChanged();
  }

  @Override public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    // Resolves the resource id with the given Context on each change.
    return labelResIdObservable.map(context::getString).map(Optional::of);
  }
}
