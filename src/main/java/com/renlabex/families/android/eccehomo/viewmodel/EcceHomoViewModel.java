/*
 * The editor view model that screens observe and drive. It exposes state as rx.Observable streams
 * and takes user intent through void methods. Screens are tracked as a stack of State objects with
 * push/pop checks. Alpha, color, text and filter adjustment follow a suggest, then commit or reset
 * pattern. Bitmap capture returns rx.Single. Provider and Subscriber pass the view model around
 * wrapped in an Observable.
 */
package com.renlabex.families.android.eccehomo.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.eccehomo.model.action.Action;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.model.state.LegacyState;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.model.text.FontPack;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public interface EcceHomoViewModel extends BaseViewModel {

  /**
   * The screen stack. The canPopState and canPushState checks sit alongside the push and pop
   * methods, and the overloads add an animated flag and a pop count.
   */
  boolean canPopState();
  boolean canPopState(int pop);
  void pushState(State state);
  void popState();
  void popState(boolean animated);
  void popState(boolean animated, int pop);
  boolean isTopState(int screen);
  boolean canPushState(int screen);

  /**
   * generateState takes an int and the desired State subclass, and returns that subclass type.
   */
  Observable<List<State>> stateStackObservable();
  <T extends State> T generateState(int x, Class<T> clazz);

  Observable<Uri> sourceUriObservable();
  void setSourceUri(Uri uri);

  Observable<Map<String, Object>> metaObservable();
  Observable<List<Integer>> availableColorsObservable();
  Observable<List<Action>> availableActionsObservable();
  Observable<List<Action>> availableEntityActionsObservable();

  void triggerAction(Action action);

  Observable<String> selectedEntityIdObservable();
  Observable<Entity> selectedEntityObservable();
  Observable<List<Entity>> entitiesObservable();

  void selectEntity(Entity entity);
  Observable<Rect> selectedEntityBoundingRectObservable();

  void updateSelectedEntityBoundingRectObservable(Rect rect);

  void deleteSelectedEntity();
  Observable<Entity> deletedEntityObservable();

  /**
   * These methods operate on the selected entity's alpha and color as suggestions, which are
   * either committed or reset. The suggested values are emitted through their own observables.
   */
  void resetSuggestedEntityAlpha();
  void suggestEntityAlpha(Entity entity, float alpha);
  Observable<Float> suggestedSelectedEntityAlphaObservable();
  void commitSuggestedEntityAlpha();

  Observable<Integer> suggestedSelectedEntityColorObservable();
  void suggestSelectedEntityColor(int color);
  void resetSuggestedEntityColor();
  void commitSuggestedEntityColor();

  /**
   * Text editing works on one TextEntity at a time. The update methods change its text, width (via
   * a tween progress and a target width) and size, and the result is then committed or reset.
   */
  void editTextEntity(TextEntity entity);
  Observable<TextEntity> editingEntityObservable();
  void updateEditingTextEntityText(String text);
  void updateEditingTextEntityWidth(float tweenProgress, float targetWidth);
  void updateEditingTextEntitySize(float size);
  boolean isEditingTextEntity();
  void resetSuggestedTextEntity();
  void commitSuggestedTextEntity();
  void addNewTextEntity(Font font);
  void setShouldDeleteEntityOnUp(boolean shouldDelete);
  Observable<Boolean> shouldDeleteEntityOnUpObservable();

  /**
   * The filter follows the same suggest, then commit or reset flow. The adjustment coefficient has
   * its own suggest/commit/reset trio and observable.
   */
  void commitFilter();
  void resetFilter();
  void suggestFilterAdjustmentCoefficient(float coefficient);
  Observable<Float> suggestingFilterAdjustmentCoefficientObservable();
  void commitFilterAdjustment();
  void resetFilterAdjustment();

  Observable<Pipeline> pipelineObservable();

  Observable<ArtworkEntity> artworkEntitySizeRequestedObservable();

  Observable<List<FontPack>> fontPacksObservable();

  /**
   * There are three capture variants: raw, bounded by a maximum width and height, and scaled by an
   * int factor. Each returns a Single that emits one Bitmap.
   */
  Single<Bitmap> captureRawBitmap(Context context);
  Single<Bitmap> captureBitmap(Context context, int maxWidth, int maxHeight);
  Single<Bitmap> captureScaledBitmap(Context context, int scale);

  /**
   * save writes into the supplied Bundle.
   */
  void save(Bundle bundle);

  @Deprecated LegacyState generateLegacyState(int screen);

  /**
   * Hands out the view model as an Observable, so consumers subscribe instead of holding a direct
   * reference.
   */
  interface Provider {
    Observable<EcceHomoViewModel> ecceHomoViewModelObservable();
  }

  /**
   * The receiving side of Provider: it is given the same Observable of the view model.
   */
  interface Subscriber {
    void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> ecceHomoViewModel);
  }

  void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon featureAvailabilityDaemon);
}
