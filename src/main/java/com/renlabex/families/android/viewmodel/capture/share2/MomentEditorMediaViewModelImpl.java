/*
 * Backs one media cell. It loads a preview for its descriptor, exposes the preview's shape and
 * type, and turns edit and delete taps into an EDIT_MEDIA request or a service call. The preview
 * is loaded once and replayed, so the aspect ratio, URI, video flag and edit request all share it.
 * The descriptor's hash code serves as a stable id: it is sent with the edit request and checked
 * on the result, so only the matching cell applies an edit.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;
import com.renlabex.families.android.viewmodel.capture.share2.request.EditMediaRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorMediaService;

import rx.Observable;

final class MomentEditorMediaViewModelImpl extends BaseViewModelImpl
  implements MomentEditorMediaViewModel, MomentEditorDataRequestProvider {
  private final CaptureMediaDescriptor captureMediaDescriptor;
  private final MomentEditorMediaService mediaService;
  /**
   * Shared cached preview; without ReplayingShare each derived observable would ask the service
   * for its own preview.
   */
  private final Observable<CaptureMedia> previewObservable;
  private final Observable<Float>        aspectRatioObservable;
  private final Observable<Uri>          uriObservable;
  private final Observable<Boolean>      isVideoObservable;
  private final Observable<Boolean>      canEditObservable;
  private final Observable<Boolean>      canDeleteObservable;

  private final PublishRelay<Unit> editRelay;
  private final PublishRelay<Unit> deleteRelay;

  MomentEditorMediaViewModelImpl(CaptureMediaDescriptor captureMediaDescriptor,
    MomentEditorMediaService mediaService, Observable<Boolean> editDeleteEnabledObservable,
    Observable<Unit> unsubscribeObservable) {
    editRelay = PublishRelay.create();
    deleteRelay = PublishRelay.create();
    this.captureMediaDescriptor = captureMediaDescriptor;
    this.mediaService = mediaService;
    previewObservable = mediaService.mediaPreviewObservable(captureMediaDescriptor).compose(ReplayingShare.<CaptureMedia>instance());
    // The float casts avoid integer division: 1920 by 1080 gives about 1.78 instead of 1. A zero
    // height yields Infinity or NaN, not an exception.
    aspectRatioObservable =
      previewObservable.map(media -> (float) media.width / (float) media.height).distinctUntilChanged();
    uriObservable = previewObservable.map(CaptureMedia::uri).distinctUntilChanged();
    // The constant is compared first, so a null type counts as not video.
    isVideoObservable = previewObservable.map(media -> "video".equals(media.type)).distinctUntilChanged();
    // Editing needs both the flag passed in and a non-video preview, so videos are never editable.
    canEditObservable =
      Observable.combineLatest(editDeleteEnabledObservable, isVideoObservable.map(RxUtils.invertBoolean()),
        (canEditFromController, editAfterVideo) -> canEditFromController && editAfterVideo).distinctUntilChanged();
    // A count of 1 gives false, so the last remaining media cannot be deleted from its cell.
    canDeleteObservable = mediaService.mediaCountObservable().map(count -> count > 1).distinctUntilChanged();
    editRelay.takeUntil(unsubscribeObservable).subscribe();
    // Each delete tap removes this descriptor through the service until unsubscribeObservable
    // emits.
    deleteRelay.takeUntil(unsubscribeObservable).subscribe(unit -> mediaService.delete(captureMediaDescriptor));
  }

  /** Hashes by the {@link CaptureMediaDescriptor} this VM represents */
  @Override public int hashCode() {
    // Cells recreated for the same descriptor produce the same hash.
    return captureMediaDescriptor.hashCode();
  }

  @Override public Observable<Float> aspectRatioObservable() {
    return aspectRatioObservable;
  }

  @Override public Observable<Uri> uriObservable() {
    return uriObservable;
  }

  @Override public Observable<Boolean> isVideoObservable() {
    return isVideoObservable;
  }

  @Override public Observable<Boolean> canDeleteObservable() {
    return canDeleteObservable;
  }

  @Override public Observable<Boolean> canEditObservable() {
    return canEditObservable;
  }

  @Override public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // Each edit tap reads one preview and wraps it in a CaptureViewModel; switchMap drops a
    // pending read if the cell is tapped again.
    return editRelay.switchMap(unused ->
      previewObservable.take(1).map(CaptureViewModel::with)).map(capture ->
      MomentEditorDataRequest.create(MomentEditorDataRequest.Type.EDIT_MEDIA,
        EditMediaRequestInfo.create(capture, captureMediaDescriptor.hashCode())));
  }

  @Override public void onDataRequestResult(Context context, int requestCode, int resultCode, Intent data) {
    // Every media cell gets every EDIT_MEDIA result from the collection's dispatch loop, so the
    // stable id check below decides which cell applies it.
    if (requestCode != MomentEditorDataRequest.Type.EDIT_MEDIA || resultCode != Activity.RESULT_OK || data == null) return;
    CaptureEditMomentViewModel.Result result = CaptureEditMomentViewModel.Result.from(data.getExtras());
    if (result.resultStableId() != captureMediaDescriptor.hashCode()) return;
    CaptureMedia captureMedia = result.captureViewModel().toViewModel().asCaptureMedia();
    mediaService.update(captureMediaDescriptor, captureMedia);
  }

  @Override public void edit() {
    editRelay.call(Unit.unit());
  }

  @Override public void delete() {
    deleteRelay.call(Unit.unit());
  }
}
