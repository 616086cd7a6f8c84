package com.renlabex.families.android.viewmodel.capture.share2.service;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * State is a descriptor-to-media map held in a BehaviorRelay. Every change builds a new
 * LinkedHashMap and emits it, so a map already emitted is never modified, and insertion order
 * gives the display order.
 */
final class MomentEditorMediaServiceImpl implements MomentEditorMediaServiceInternal {
  private final BehaviorRelay<LinkedHashMap<CaptureMediaDescriptor, CaptureMedia>> captureMediaRelay;
  private final Observable<List<CaptureMediaDescriptor>> mediaObservable;

  /**
   * Creates a new default MomentEditorMediaServiceImpl for the current editor's context
   *
   * @param context a Context to use
   * @param refreshObservable size resolution runs until this observable emits
   * @param media the initial media for the editor
   * @param priorMoment the Moment being edited to take initial values from. Will be null if creating
   * a new moment from the composer.
   */
  public MomentEditorMediaServiceImpl(
      Context context,
      Observable<Unit> refreshObservable,
      List<CaptureMedia> media,
      Moment priorMoment) {

    // When editing, the prior moment's media replace the supplied list, each converted using the
    // moment's date.
    if (priorMoment != null) {
      List<CaptureMedia> shareMoveSafeMedia
          = new ArrayList<>(CollectionUtils.size(priorMoment.media()));
      for (Media m : priorMoment.media()) {
        shareMoveSafeMedia.add(m.asCaptureMedia(priorMoment.date()));
      }
      media = shareMoveSafeMedia;
    }

    // It's okay(ish) for initial media to have duplicate descriptors
    LinkedHashMap<CaptureMediaDescriptor, CaptureMedia> captureMediaMap =
        new LinkedHashMap<>(media.size());
    for (CaptureMedia captureMedia : media) {
      // A repeated descriptor keeps its first position but its last media. For example, [A1, B,
      // A2] gives {A=A2, B}.
      captureMediaMap.put(captureMedia.captureMediaDescriptor, captureMedia);
    }

    captureMediaRelay = BehaviorRelay.create(captureMediaMap);
    // ReplayingShare replays the latest list to late subscribers, and results are delivered on the
    // main thread.
    mediaObservable = captureMediaRelay
        .<List<CaptureMediaDescriptor>>map(captureMediaDescriptorCaptureMediaLinkedHashMap
            -> new ArrayList<>(captureMediaDescriptorCaptureMediaLinkedHashMap.keySet()))
        .compose(ReplayingShare.instance())
        .observeOn(AndroidSchedulers.mainThread());

    resolveSizesForAllCaptureMedia(context, refreshObservable);
  }

  @Override
  public Observable<List<CaptureMediaDescriptor>> mediaObservable() {
    return mediaObservable;
  }

  @Override
  public Observable<Integer> mediaCountObservable() {
    return mediaObservable.map(CollectionUtils::size);
  }

  @Override
  public Observable<CaptureMedia> mediaPreviewObservable(CaptureMediaDescriptor descriptor) {
    // No need to observeOn main thread here, we just need to be sure that all mutations happen on
    // main thread.
    return captureMediaRelay
        .switchMap(captureMediaDescriptorCaptureMediaMap -> captureMediaDescriptorCaptureMediaMap
            .containsKey(descriptor)
            ? Observable.just(captureMediaDescriptorCaptureMediaMap.get(descriptor))
            : Observable.empty())
        .distinctUntilChanged()
        .compose(ReplayingShare.instance());
  }

  @Override
  public Observable<List<CaptureMedia>> captureMediaObservable() {
    return captureMediaRelay.map(m -> new ArrayList<>(m.values()));
  }

  @Override
  public void delete(CaptureMediaDescriptor descriptor) {
    Preconditions.checkUiThread();
    // Copy first so the map held by the relay, which subscribers may still be reading, is not
    // mutated.
    LinkedHashMap<CaptureMediaDescriptor, CaptureMedia> captureMediaMap
        = new LinkedHashMap<>(captureMediaRelay.getValue());
    CaptureMedia removed = captureMediaMap.remove(descriptor);
    // Emits only when something was removed, so deleting an unknown descriptor triggers nothing
    // downstream.
    if (removed != null) {
      captureMediaRelay.call(captureMediaMap);
    }
  }

  @Override
  public void update(CaptureMediaDescriptor descriptor, CaptureMedia captureMedia) {
    Preconditions.checkUiThread();
    LinkedHashMap<CaptureMediaDescriptor, CaptureMedia> captureMediaMap
        = new LinkedHashMap<>(captureMediaRelay.getValue());
    // Unknown descriptors are ignored, so update can never add media.
    if (captureMediaMap.containsKey(descriptor)) {
      captureMediaMap.put(descriptor, captureMedia);
      captureMediaRelay.call(captureMediaMap);
    }
  }

  /**
   * Automatically resolves sizes for all incoming non-remote {@link CaptureMedia} that have not
   * been resolved yet, one at a time.
   */
  private void resolveSizesForAllCaptureMedia(
      Context context,
      Observable<Unit> refreshObservable) {

    // Descriptors whose size resolution has already been attempted
    Set<CaptureMediaDescriptor> resolvedDescriptors = new HashSet<>();

    // For each map, picks the first non-remote entry not yet attempted. switchMap drops any
    // resolution in progress when the map changes, and the picking starts over on the new map.
    captureMediaRelay.switchMap(captureMediaMap -> {
          for (Map.Entry<CaptureMediaDescriptor, CaptureMedia> entry : captureMediaMap.entrySet()) {
            // A uri starting with "http" is treated as remote and gets no size resolution.
            if (entry.getValue().uri.startsWith("http")) {
              continue;
            } else if (!resolvedDescriptors.contains(entry.getKey())) {
              return Observable.just(
                  Optional.of(
                      Tuple.create(entry.getKey(), entry.getValue())));
            }
          }
          return Observable.just(Optional.<Tuple2<CaptureMediaDescriptor, CaptureMedia>>empty());
        })
        // If we've resolved all media and we're about to emit an empty, don't do anything and let
        // the entire Observable complete
        .takeWhile(Optional::isPresent)
        .map(Optional::get)

        // Resolve the media size for the current CaptureMedia
        .switchMap(tuple ->
            Observable.<Size>create(subscriber -> {
              // Resolution runs on io. The result is observed on the main thread so the relay is
              // written there, like every other change.
              try {
                Size mediaSize = MediaUtils
                    .resolveMediaSize(
                        context.getApplicationContext(),
                        tuple.second.uri(),
                        tuple.second.type);
                subscriber.onNext(mediaSize);
                subscriber.onCompleted();
              } catch (Exception t) {
                subscriber.onError(t);
              }
            })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> !s.isEmpty())
                .map(s -> Tuple.create(tuple.first, tuple.second.withSize(s)))
                .defaultIfEmpty(tuple)
                .onErrorResumeNext(throwable -> {
                  // On failure or an empty size the media is passed through unchanged, so it is
                  // still marked as attempted and the loop moves on instead of retrying.
                  Timber.e(throwable,
                      "Failed to resolve media size for type "
                        + tuple.second.type + ":" + tuple.second.mimeType
                        + " at '" + tuple.second.uri() + "'");
                  return Observable.just(tuple);
                })
                .doOnNext(resultTuple -> resolvedDescriptors.add(resultTuple.first))
                .take(1))

        // Stop once the refresh observable emits
        .takeUntil(refreshObservable)

        // Replace the dirty CaptureMedia
        .subscribe(newTuple -> {
          // Emitting here re-triggers the first switchMap, which picks the next entry. The loop
          // ends once every entry is attempted or refreshObservable emits.
          LinkedHashMap<CaptureMediaDescriptor, CaptureMedia> replaced
              = new LinkedHashMap<>(captureMediaRelay.getValue());
          replaced.put(newTuple.first, newTuple.second);
          captureMediaRelay.call(replaced);
        });
  }
}
