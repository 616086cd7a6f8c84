/*
 * Boolean preference row that mirrors the meta service's share-with-educators flag and writes
 * changes back to it.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorMetaService;
import com.renlabex.families.android.viewmodel.options.BooleanPreferenceViewModel;

import rx.Observable;

final class MomentEditorShareWithEducationViewModel extends BaseViewModelImpl implements BooleanPreferenceViewModel {
  private final MomentEditorMetaService metaService;

  /**
   * Last value seen from the service; it is false until the first emission and keeps its last
   * value after unsubscribeObservable emits.
   */
  private boolean serviceValue;

  MomentEditorShareWithEducationViewModel(MomentEditorMetaService metaService, Observable<Unit> unsubscribeObservable) {
    this.metaService = metaService;
    metaService.shareWithEducatorsObservable().takeUntil(unsubscribeObservable).subscribe(value -> {
      serviceValue = value;
    });  
  }

  @Override public String title(Context context) {
    return context.getString(R.string.capture_en_masse_moment_share_with_teachers);
  }

  @Override public boolean value() {
    return serviceValue;
  }

  @Override public void setValue(boolean value) {
    // Does not touch serviceValue; value() changes only once the service emits the new flag.
    metaService.setShareWithEducators(value);
  }
}
