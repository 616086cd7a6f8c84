/*
 * Assembles the moment editor from media, children, family and meta sub-services and merges their
 * latest values into one SaveState snapshot. For a new moment (null editMoment), share() pushes
 * into a relay. That relay takes one snapshot, records a CreateMoment experience and hands a
 * MomentUploadable to the uploader. It then sets didShareRelay so didShareSingle completes. For an
 * existing moment, saveMomentSingle takes one snapshot and sends it to the REST API as a
 * MomentEditBody update, then records analytics and dispatches the updated moment. The constructor
 * wires all of this, and the share pipeline lives until untilObservable emits.
 */
package com.renlabex.families.android.viewmodel.capture.share2.service;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.data.service.userexperience.CreateMoment;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.request.moment.MomentEditBody;
import com.renlabex.families.android.upload.MomentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MomentChangeDispatchUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class MomentEditorServiceImpl implements MomentEditorService {
  private final MomentEditorMetaService metaService;
  private final MomentEditorMediaServiceInternal mediaService;
  private final MomentEditorChildrenService childrenService;
  private final MomentEditorFamilyService familyService;
  /**
   * Null when creating a new moment; a non-null value switches the meta service to its edit
   * constructor, disables the share upload and enables saveMomentSingle.
   */
  private final Moment editMoment;

  /**
   * Each share() call emits here, but only the first event that passes the null editMoment filter
   * leads to an upload: the inner take(1) freezes one snapshot and the outer take(1) ends the
   * subscription afterwards. An error is only logged and also ends it.
   */
  private final PublishRelay<Unit> shareRelay = PublishRelay.create();
  private final Observable<SaveState> saveStateObservable;

  public MomentEditorServiceImpl(Context context, Observable<Unit> untilObservable, List<CaptureMedia> capturedMedia,
                                 Moment editMoment) {
    this.editMoment = editMoment;
    mediaService = new MomentEditorMediaServiceImpl(context.getApplicationContext(),
            untilObservable, capturedMedia, editMoment);
    childrenService = new MomentEditorChildrenServiceImpl(untilObservable, editMoment);
    familyService = new MomentEditorFamilyServiceImpl(context, untilObservable, editMoment);
    // When editing, the meta service is seeded from the existing moment; otherwise it is seeded
    // from the context and the captured media.
    if (editMoment != null) {
      metaService = new MomentEditorMetaServiceImpl(untilObservable, editMoment);
    } else {
      metaService = new MomentEditorMetaServiceImpl(context, untilObservable, capturedMedia);
    }

    // Selected children and family recipients are reduced to their ids, which is all the upload
    // and update bodies need.
    Observable<List<String>> selectedChildrensIdsObservable = childrenService
            .selectedChildrenObservable()
            .map(children -> Sequence.of(children).map(Child::id));
    Observable<List<String>> selectedFamilyRecipientsIdsObservable = familyService
            .recipientsObservable()
            .map(users -> Sequence.of(users).map(User::id));
    // combineLatest emits nothing until all seven sources have emitted once, then re-emits on any
    // change. The argument order must match SaveState.create; for example, the third source fills
    // media().
    saveStateObservable = Observable.combineLatest(
            metaService.captionObservable(),
            metaService.dateObservable(),
            mediaService.captureMediaObservable(),
            selectedChildrensIdsObservable,
            selectedFamilyRecipientsIdsObservable,
            familyService.sharedWithAllFamilyObservable(),
            metaService.shareWithEducatorsObservable(),
            SaveState::create);

    // Upload a new moment when sharing and we don't have an existing moment
    shareRelay
            .filter(ignore -> editMoment == null)
            .takeUntil(untilObservable)
            .switchMap(ignore -> saveStateObservable
                    .take(1)
                    .doOnNext(saveState -> UserExperience.userExperienced(
                            new CreateMoment(saveState.caption(), CollectionUtils.size(saveState.media()))))
                    .map(saveState -> MomentUploadable.create(
                            saveState.caption(),
                            saveState.date(),
                            saveState.media(),
                            saveState.childrenIds(),
                            saveState.recipientIds(),
                            saveState.sharedWithAllFamily(),
                            saveState.sharedWithEducators(),
                            false)))
            .take(1)
            .subscribe(momentUploadable -> {
              // Hands the upload to the shared uploader and only then marks the share as done,
              // which completes any pending didShareSingle.
              Uploaders.instance().upload(momentUploadable);
              didShareRelay.call(true);
            }, throwable -> Timber.e(throwable, "Error sharing moment"));
  }

  @Override
  public MomentEditorMediaService mediaService() {
    return mediaService;
  }

  @Override
  public MomentEditorChildrenService childrenService() {
    return childrenService;
  }

  @Override
  public MomentEditorFamilyService familyService() {
    return familyService;
  }

  @Override
  public MomentEditorMetaService metaService() {
    return metaService;
  }

  @Override
  public Observable<Boolean> isEditingMomentObservable() {
    // editMoment never changes for the life of this service, so this emits one value and
    // completes.
    return Observable.just(editMoment != null);
  }

  @Override
  public Single<Unit> saveMomentSingle() {
    // Only meaningful when editing: with a null editMoment no snapshot passes the filter.
    // Otherwise the current snapshot is taken once and turned into a Single. The update runs on
    // the io scheduler, and its response is delivered on the main thread.
    return saveStateObservable
            .filter(ignored -> editMoment != null)
            .take(1)
            .toSingle()
            .flatMap(saveState ->
                RestUtils.api().getMoments()
                .update(editMoment.id(), new MomentEditBody(
                    saveState.caption(),
                    saveState.date(),
                    saveState.media(),
                    saveState.childrenIds(),
                    saveState.recipientIds(),
                    saveState.sharedWithAllFamily(),
                    saveState.sharedWithEducators()
            )).toSingle()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
            )
            .doOnSuccess(momentResponse -> {
              // These side effects run only after a successful update; the Single is then mapped
              // to Unit, so callers learn only success or failure.
              Analytics.trackEvent("edit_moment");
              MomentChangeDispatchUtils.dispatchUpdatedMoment(momentResponse.moment);
            })
            .map(RxUtils.toUnit());
  }

  /**
   * Declared below the constructor, but like every field initializer it runs before the
   * constructor body. It starts false and is set true after an upload is handed off. As a
   * BehaviorRelay it replays the latest value, so a subscriber arriving after the share still
   * completes at once.
   */
  private final BehaviorRelay<Boolean> didShareRelay = BehaviorRelay.create(false);
  @Override
  public Single<Unit> didShareSingle() {
    // distinctUntilChanged drops repeats and the filter waits for true; take(1) then completes the
    // Single with Unit on the main thread.
    return didShareRelay
            .distinctUntilChanged()
            .filter(didShare -> didShare)
            .take(1)
            .toSingle()
            .map(didShare -> Unit.unit())
            .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void share() {
    // Has no effect when editing, because the share pipeline filters out every event while
    // editMoment is non-null.
    shareRelay.call(Unit.unit());
  }

  /**
   * Immutable snapshot of everything needed to create or update a moment; AutoValue generates the
   * implementation with value equality.
   */
  @AutoValue
  abstract static class SaveState {
    abstract String caption();
    abstract Date date();
    abstract List<CaptureMedia> media();
    abstract List<String> childrenIds();
    abstract List<String> recipientIds();
    abstract boolean sharedWithAllFamily();
    abstract boolean sharedWithEducators();

    static SaveState create(String caption,
                            Date date,
                            List<CaptureMedia> media,
                            List<String> childrenIds,
                            List<String> recipientIds,
                            boolean sharedWithAllFamily,
                            boolean sharedWithEducators) {
      // The generated class name follows AutoValue's nesting convention, so renaming the outer or
      // inner class requires changing this call.
      return new AutoValue_MomentEditorServiceImpl_SaveState(
              caption, date, media, childrenIds, recipientIds, sharedWithAllFamily, sharedWithEducators);
    }
  }
}
