package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.List;

import rx.Observable;

/**
 * Exposes the full CaptureMedia values, for code that needs the media themselves and not only
 * their descriptors.
 */
public interface MomentEditorMediaServiceInternal extends MomentEditorMediaService {

  /**
   * Emits the current list of CaptureMedia whenever it changes.
   */
  Observable<List<CaptureMedia>> captureMediaObservable();
}
