package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.Unit;

import rx.Observable;
import rx.Single;

/**
 * Groups the media, meta, children and family services of one editor and saves their combined
 * contents, creating a new moment or editing the existing one.
 */
public interface MomentEditorService {
  /**
   * Returns true if editing an existing Moment.
   */
  Observable<Boolean> isEditingMomentObservable();

  MomentEditorMediaService mediaService();
  MomentEditorMetaService metaService();
  MomentEditorChildrenService childrenService();
  MomentEditorFamilyService familyService();

  /**
   * Single that will save/edit (if editing an existing Moment) all of the contents within the
   * MomentEditorMetaService, MomentEditorMediaService, MomentEditorChildrenService and
   * MomentEditorFamilyService.
   */
  Single<Unit> saveMomentSingle();

  /**
   * Triggers the share.
   */
  void share();

  /**
   * Returns a Single that terminally emits a successful save after the next call to
   * {@code share()}.
   */
  Single<Unit> didShareSingle();
}
