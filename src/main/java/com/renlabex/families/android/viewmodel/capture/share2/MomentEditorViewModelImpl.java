/*
 * Builds the view model for the moment editor screen from an intent. An optional moment to edit
 * arrives as a Parcelable extra, and the media list arrives through a static holder. Both go into
 * one shared editor service, which backs the toolbar and collection children. A right-button tap
 * shares a new moment or saves an existing one. The save's progress sets the enabled state, and
 * its outcome becomes a toast. Builder.build must run before this view model is created, because
 * the media travel outside the Bundle and are cleared when read.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.activity.DecorationActivity;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorService;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorServiceImpl;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class MomentEditorViewModelImpl extends BaseViewModelImpl
    implements MomentEditorViewModel {
  /**
   * Starts false and is set true only in the constructor. As a BehaviorRelay it keeps that value
   * for a backObservable subscribed later.
   */
  private final BehaviorRelay<Boolean> forceBackRelay;

  private final CommonToolbarViewModel toolbarViewModel;
  private final MomentEditorCollectionViewModel collectionViewModel;
  private final Observable<Boolean> enabledObservable;

  /**
   * Driven by RxUtils.trackActivity around the save request. Its inverted value becomes
   * enabledObservable.
   */
  private final BehaviorRelay<Boolean> savingRelay;
  /**
   * PublishRelays do not replay, so save errors and successes reach only toast subscribers present
   * when they happen.
   */
  private final PublishRelay<Throwable> savingErrorRelay;
  private final PublishRelay<Unit> savingSuccessRelay;

  private final MomentEditorService momentEditorService;

  private MomentEditorViewModelImpl(Context context, Observable<Unit> destroyObservable,
      Parcel parcel) {

    this.forceBackRelay = BehaviorRelay.create(false);

    this.savingRelay = BehaviorRelay.create(false);
    this.savingErrorRelay = PublishRelay.create();
    this.savingSuccessRelay = PublishRelay.create();

    // Reading empties the static holder, so a second view model built without a new Builder.build
    // gets an empty list.
    List<CaptureMedia> media = StaticParceler.media();
    // Parcel is null when the intent lacks the extra, and then editMoment is null.
    Moment editMoment = Optional.ofNullable(parcel)
        .map(Parcel::editMoment)
        .orElse(null);

    // Nothing to edit and nothing to share: leave the screen right away
    if ((editMoment == null) && (CollectionUtils.size(media) == 0)) {
      this.forceBackRelay.call(true);
    }

    // distinctUntilChanged drops repeated saving states, and the value is then inverted. For
    // example, saving going false, true, false gives enabled true, false, true. ReplayingShare
    // shares one upstream and replays the last value to late subscribers.
    this.enabledObservable = this.savingRelay
        .distinctUntilChanged()
        .map(RxUtils.invertBoolean())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(ReplayingShare.instance());

    // One service instance is passed to both children, so share and save act on the state those
    // children edit.
    this.momentEditorService =
        new MomentEditorServiceImpl(context, destroyObservable, media, editMoment);

    this.toolbarViewModel =
        new MomentEditorToolbarViewModel(this.momentEditorService, this.enabledObservable);
    this.collectionViewModel =
        new MomentEditorCollectionViewModelImpl(this.momentEditorService, destroyObservable);

    // Each tap reads one current editing flag through take(1). switchMap drops a pending lookup if
    // a new tap arrives, and ReplayingShare lets the two filters below share one upstream.
    Observable<Boolean> doShareObservable = this.toolbarViewModel.rightBarButtonTappedObservable()
        .switchMap(o -> this.momentEditorService.isEditingMomentObservable().take(1))
        .compose(ReplayingShare.instance());

    // A flag of false means a new moment, so the tap shares it.
    doShareObservable.filter(edit -> !edit).takeUntil(destroyObservable)
        .subscribe(o -> this.momentEditorService.share());

    // A flag of true means saving. A new tap during a save drops the old one through switchMap.
    // Errors go to savingErrorRelay and are swallowed with empty, so the tap stream survives a
    // failed save.
    doShareObservable.filter(edit -> edit)
        .switchMap(o -> this.momentEditorService.saveMomentSingle().toObservable()
            .compose(RxUtils.trackActivity(this.savingRelay))
            .onErrorResumeNext(e -> {
              this.savingErrorRelay.call(e);
              return Observable.empty();
            })
            .take(1))
        .takeUntil(destroyObservable)
        .subscribe(this.savingSuccessRelay::call);
  }

  /**
   * Reads the Parcel from the intent, which may be null, before constructing.
   */
  public static MomentEditorViewModelImpl with(Context context,
      Observable<Unit> destroyObservable, Intent intent) {
    return new MomentEditorViewModelImpl(context, destroyObservable, Parcel.from(intent));
  }

  @Override
  public ToolbarViewModel toolbarViewModel() {
    return this.toolbarViewModel;
  }

  @Override
  public MomentEditorCollectionViewModel collectionViewModel() {
    return this.collectionViewModel;
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    return this.enabledObservable;
  }

  /**
   * The forced branch emits at most once, and only if forceBackRelay holds true. Toolbar back taps
   * pass through unchanged.
   */
  @Override
  public Observable<Unit> backObservable() {
    return Observable.merge(
        this.forceBackRelay.filter(b -> b).map(b -> Unit.unit()).take(1),
        this.toolbarViewModel.backTappedObservable()
    );
  }

  /**
   * Adds one route to the decoration screen, with a fixed icon and title, once didShareSingle
   * emits. It is merged with the routes from the base class.
   */
  @Override
  public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    return Observable.merge(super.routingRequestedObservable(),
            this.momentEditorService.didShareSingle()
            .map(unit -> Tuple.create(Routing.DECORATION, DecorationActivity.createExtras()
                  .icon(R.string.mtf_favorite)
                  .title(R.string.capture_share_success_decoration_title)
                  .build()))
                .toObservable()
    );
  }

  /**
   * The child list is fixed to these two view models.
   */
  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    return Observable.just(Arrays.asList(this.toolbarViewModel, this.collectionViewModel));
  }

  @Override
  public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    return MomentEditorDataRequestProvider.dataRequestFromChildViewModels(this);
  }

  /**
   * HttpException codes of 500 and above use the 5xx string, so 503 gives that message formatted
   * with 503. Every lower code, such as 404 or even 302, uses the 4xx string. Non-HTTP errors use
   * the general string.
   */
  @Override
  public Observable<? extends CharSequence> toastMessageObservable(final Context context) {
    return Observable.merge(
        this.savingErrorRelay.map(e -> {
            if (e instanceof HttpException) {
              int errorCode = ((HttpException) e).code();
              if (errorCode >= 500) {
                return context.getString(R.string.capture_share_edit_save_error_http_5xx,
                        errorCode);
              }
              return context.getString(R.string.capture_share_edit_save_error_http_4xx,
                      errorCode);
            }

            return context.getString(R.string.capture_share_edit_save_error_general);
          }),
        this.savingSuccessRelay.map(unit -> context
                .getString(R.string.capture_share_edit_save_success))
    );
  }

  /**
   * Each child that is a provider gets the result, so both children may receive the same request.
   */
  @Override
  public void onDataRequestResult(Context context, int request, int result, Intent data) {
    if (this.toolbarViewModel instanceof MomentEditorDataRequestProvider) {
      ((MomentEditorDataRequestProvider) this.toolbarViewModel)
          .onDataRequestResult(context, request, result, data);
    }
    if (this.collectionViewModel instanceof MomentEditorDataRequestProvider) {
      ((MomentEditorDataRequestProvider) this.collectionViewModel)
          .onDataRequestResult(context, request, result, data);
    }
  }

  @SuppressWarnings({ "UnusedDeclaration", "ClassOnlyUsedInOnePackage" })
  @AutoValue
  abstract static class Parcel implements Parcelable {
    static final String PARCEL_KEY = "MomentEditorViewModelImpl.Parcel";

    @Nullable abstract Moment editMoment();

    static Parcel create(Moment moment) {
      return new AutoValue_MomentEditorViewModelImpl_Parcel(moment);
    }

    private static Parcel from(Intent intent) {
      // Returns null when the intent has no extra under PARCEL_KEY.
      return intent.getParcelableExtra(PARCEL_KEY);
    }

    private static void save(Bundle bundle, Moment moment) {
      // A null moment is still wrapped and stored, so the extra exists with editMoment null.
      bundle.putParcelable(PARCEL_KEY, create(moment));
    }
  }

  @SuppressWarnings({ "SameParameterValue", "unused", "ClassOnlyUsedInOnePackage" })
  public static final class Builder {
    private List<CaptureMedia> media;
    private Moment editMoment;

    public Builder media(List<CaptureMedia> media) {
      this.media = media;
      return this;
    }

    public Builder editMoment(Moment moment) {
      this.editMoment = moment;
      return this;
    }

    public Bundle build() {
      Bundle bundle = new Bundle();
      // A second build before the screen reads overwrites the earlier media.
      StaticParceler.setMoments(this.media);
      Parcel.save(bundle, this.editMoment);
      return bundle;
    }
  }

  /**
   * Process-wide static storage that holds media between Builder.build and the view model
   * constructor. safelyClearStored resets it to empty without reading.
   */
  public static final class StaticParceler {
    private static List<CaptureMedia> PARCELS = Collections.emptyList();

    public static void safelyClearStored() {
      PARCELS = Collections.emptyList();
    }

    // Hands out the stored media once and clears it
    private static List<CaptureMedia> media() {
      // The return value is taken before the finally block resets the field, so the caller gets
      // the old list.
      try {
        return PARCELS;
      } finally {
        PARCELS = Collections.emptyList();
      }
    }

    private static void setMoments(List<CaptureMedia> media) {
      PARCELS = media;
    }
  }
}
