package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import java.util.List;

import rx.Observable;

/**
 * Media are identified by their descriptor, so supplying the same descriptor twice yields one
 * entry. Update replaces an entry but never adds one, and delete and update must run on the UI
 * thread because all state changes happen there.
 */
public interface MomentEditorMediaService {
  /**
   * Observable that will immediately emit the list of unique provided CaptureMediaDescriptors and
   * will continue to emit the unique list when CaptureMediaDescriptors are deleted. Once the last
   * CaptureMedia is deleted, the Observable will emit an empty list.
   *
   * e.g.
   *  edit[1,2,3]                - subscribe    -> [1,2,3]
   *  edit[1,2]                  - delete(3)    -> [1,2]
   *  edit[2]                    - delete(1)    -> [2]
   *  edit[]                     - delete(2)    -> []
   *  edit[]                     - update(1)    -> Nothing!
   */
  Observable<List<CaptureMediaDescriptor>> mediaObservable();

  /**
   * Count-only version of mediaObservable.
   */
  Observable<Integer> mediaCountObservable();

  /**
   * Observable that will immediately emit the current CaptureMedia (and resolve Size where
   * appropriate) for the given {@link CaptureMediaDescriptor}. Provided input descriptors that are
   * deleted from the service will emit nothing.
   */
  Observable<CaptureMedia> mediaPreviewObservable(CaptureMediaDescriptor descriptor);

  // Mutating

  /**
   * Deletes the associated CaptureMedia for a given descriptor. Must be called on the UI thread.
   * Does nothing if not found.
   */
  void delete(CaptureMediaDescriptor descriptor);

  /**
   * Replaces a CaptureMediaDescriptor's CaptureMedia with the new provided CaptureMedia. Must be
   * called on the UI thread. Does nothing if the descriptor is not found.
   */
  void update(CaptureMediaDescriptor descriptor, CaptureMedia captureMedia);
}
