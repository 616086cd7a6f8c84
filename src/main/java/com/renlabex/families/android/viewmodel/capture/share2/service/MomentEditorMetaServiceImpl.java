/*
 * Keeps the date, share-with-educators flag and caption of the moment in the editor, each in its
 * own behavior relay. Two entry constructors feed the third. A new moment starts now, with an
 * empty caption and the educator choice last saved in preferences. An edited moment supplies its
 * own values. Setters require the UI thread, and the educator setter also saves the choice so the
 * next new moment starts with it.
 */
package com.renlabex.families.android.viewmodel.capture.share2.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Moment;

import java.util.Date;
import java.util.List;

import rx.Observable;

final class MomentEditorMetaServiceImpl implements MomentEditorMetaService {
  /**
   * Name of the preferences file. It is shared by the default reader and by setShareWithEducators,
   * so the saved choice round-trips.
   */
  private static final String CAPTURE_VIEW_MODEL_PREFERENCES = "CaptureViewModel";

  private final BehaviorRelay<Date> dateRelay;
  private final BehaviorRelay<Boolean> shareWithEducatorsRelay;
  private final BehaviorRelay<String> captionRelay;

  /**
   * Creates a new default MomentEditorMetaServiceImpl for the current editor's context
   *
   * @param context a Context to use
   * @param refreshObservable not used
   * @param media the initial media for the editor, not used
   */
  MomentEditorMetaServiceImpl(
      Context context,
      Observable<Unit> refreshObservable,
      List<CaptureMedia> media) {
    // new Date() captures the moment this service is built, not when the moment is saved.
    this(refreshObservable, new Date(), defaultSharedWithEducators(context), "");
  }

  MomentEditorMetaServiceImpl(
      Observable<Unit> refreshObservable,
      Moment priorMoment) {
    // priorMoment must be non-null, because its date, sharing flag and content are read directly.
    this(
        refreshObservable,
        priorMoment.date(),
        priorMoment.sharedWithRenlabex(),
        priorMoment.content());
  }

  MomentEditorMetaServiceImpl(
      Observable<Unit> refreshObservable,
      Date date,
      boolean shareWithEducators,
      String caption) {
    dateRelay = BehaviorRelay.create(date);
    shareWithEducatorsRelay = BehaviorRelay.create(shareWithEducators);
    captionRelay = BehaviorRelay.create(caption);
  }

  private static boolean defaultSharedWithEducators(Context context) {
    SharedPreferences sharedPreferences = context
        .getSharedPreferences(CAPTURE_VIEW_MODEL_PREFERENCES, Context.MODE_PRIVATE);
    // The key must match the one written in setShareWithEducators. When nothing has been saved
    // yet, sharing with educators defaults to true.
    return sharedPreferences.getBoolean("sharedWithTeachers", true);
  }

  @Override
  public Observable<Date> dateObservable() {
    // The relay replays the current date to each new subscriber. After that, a set emits only if
    // the date differs by equals, so re-setting the same instant emits nothing.
    return dateRelay.distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> shareWithEducatorsObservable() {
    return shareWithEducatorsRelay.distinctUntilChanged();
  }

  @Override
  public Observable<String> captionObservable() {
    return captionRelay.distinctUntilChanged();
  }

  @Override
  public void setDate(Date date) {
    Preconditions.checkUiThread();
    dateRelay.call(date);
  }

  @Override
  public void setShareWithEducators(boolean shareWithEducators) {
    Preconditions.checkUiThread();
    shareWithEducatorsRelay.call(shareWithEducators);
    // The relay is updated before the preference is written, so observers see the change at once.
    // apply() then persists it asynchronously through the application context.
    FamiliesApp.getApp().getSharedPreferences(CAPTURE_VIEW_MODEL_PREFERENCES, Context.MODE_PRIVATE)
        .edit()
        .putBoolean("sharedWithTeachers", shareWithEducators).apply();
  }

  @Override
  public void setCaption(String caption) {
    Preconditions.checkUiThread();
    // The caption is stored trimmed. For example, after "hi" is set, setting " hi " stores "hi"
    // again and captionObservable emits nothing.
    captionRelay.call(caption.trim());
  }
}
