/*
 * Tracks moment uploads for the UI through one shared instance. Added and deleted MomentUploadable
 * events from Uploaders update a per-subscription map of facade-moment streams, which are combined
 * into the pending list and shared through ReplayingShare so late subscribers get the last list at
 * once. A second stream emits a moment once its uploadable reports uploaded.
 */
package com.renlabex.families.android.upload;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.utility.Sequence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class DefaultMomentUploader implements MomentUploader {

  /**
   * Created when the class loads; the streams built in the constructor do nothing until a caller
   * subscribes.
   */
  static final DefaultMomentUploader INSTANCE = new DefaultMomentUploader();

  private final Observable<List<Moment>> pendingMomentsObservable;

  private final Observable<Moment> momentUploadedObservable;

  private DefaultMomentUploader() {
    Observable<UploadableInfo> uploadablesObservable =
        Observable.merge(
            Uploaders.instance()
                .uploadablesOfTypeObservable(MomentUploadable.class)
                .map(uploadable -> new UploadableInfo(uploadable, false)),
            Uploaders.instance()
                .deletedUploadableOfTypeObservable(MomentUploadable.class)
                .map(uploadable -> new UploadableInfo(uploadable, true)));

    List<Moment> initialValue = new ArrayList<>();

    // defer gives each upstream subscription its own map, so when ReplayingShare drops and later
    // re-subscribes, the set is rebuilt from new events rather than stale state.
    pendingMomentsObservable =
        Observable.<List<Moment>>defer(
                () -> {
                  // Keeps first-insertion order, so the list follows the order moments were added;
                  // putting an existing id replaces its stream but keeps its slot.
                  Map<String, Observable<Moment>> facadeMomentsObservables = new LinkedHashMap<>();

                  return uploadablesObservable.switchMap(
                      uploadableInfo -> {
                        if (!uploadableInfo.deleted) {
                          facadeMomentsObservables.put(
                              uploadableInfo.uploadable.id(),
                              uploadableInfo.uploadable.facadeMomentObservable());
                        } else {
                          facadeMomentsObservables.remove(uploadableInfo.uploadable.id());
                        }
                        // The list is emitted only after every remaining facade observable has
                        // emitted at least once, and an empty set gives an empty list. switchMap
                        // drops the previous combination when the set changes.
                        if (facadeMomentsObservables.isEmpty()) {
                          return Observable.<List<Moment>>just(new ArrayList<>());
                        }
                        return Observable.combineLatest(
                            facadeMomentsObservables.values(),
                            objects -> Sequence.of(objects).map(it -> (Moment) it));
                      });
                })
            .startWith(initialValue)
            .compose(ReplayingShare.instance());

    // distinct stops the same uploadable from being emitted twice if its flag is set true again,
    // and take(1) then takes only its current facade moment, so each upload yields one moment.
    momentUploadedObservable =
        Uploaders.instance()
            .uploadablesOfTypeObservable(MomentUploadable.class)
            .flatMap(
                uploadable ->
                    uploadable
                        .uploadedObservable(false)
                        .filter(uploaded -> uploaded)
                        .map(it -> uploadable)
                        .distinct())
            .flatMap(uploadable -> uploadable.facadeMomentObservable().take(1));
  }

  @Override
  public Observable<List<Moment>> pendingMomentsObservable() {
    return pendingMomentsObservable.observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Moment> momentUploadedObservable() {
    return momentUploadedObservable.observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void retry(Moment moment) {
    Uploader uploader = Uploaders.instance();
    Uploadable uploadable = uploader.uploadable(moment.id);
    if (uploadable != null) {
      uploader.upload(uploadable);
    }
  }

  @Override
  public void delete(Moment moment) {
    // Same lookup as retry; an unknown id does nothing.
    Uploader uploader = Uploaders.instance();
    Uploadable uploadable = uploader.uploadable(moment.id);
    if (uploadable != null) {
      uploader.delete(uploadable);
    }
  }

  /**
   * Pairs an uploadable with whether the event came from the deleted stream.
   */
  private static final class UploadableInfo {

    private final MomentUploadable uploadable;

    private final boolean deleted;

    private UploadableInfo(MomentUploadable uploadable, boolean deleted) {
      this.uploadable = uploadable;
      this.deleted = deleted;
    }
  }
}
