/*
 * Holds one LearningTag for a detail screen, exposing its name and description as single-value
 * observables and relaying back presses through a PublishSubject. State travels as a Parcel inside
 * a Bundle: Builder produces the Bundle, with reads it from saved state or the intent, and save
 * writes it back when the screen is recreated.
 */
package com.renlabex.families.android.viewmodel.learningtag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.PublishSubject;

@SuppressWarnings("WeakerAccess")
public final class LearningTagViewModelImpl extends BaseViewModelImpl implements LearningTagViewModel {

  private final LearningTag learningTag;

  /**
   * Back presses are not replayed, so only current subscribers see them.
   */
  private final PublishSubject<Void> backSubject = PublishSubject.create();

  private LearningTagViewModelImpl(Parcel parcel) {
    learningTag = parcel.learningTag();
  }

  /**
   * Throws IllegalArgumentException when neither source holds a parcel under PARCEL_KEY.
   */
  public static LearningTagViewModelImpl with(Intent intent, Bundle savedInstanceState) {
    Parcel parcel = Parcel.from(intent, savedInstanceState);
    if (parcel == null) {
      throw new IllegalArgumentException("intent == " + intent + " savedInstanceState == " + savedInstanceState);
    }

    return new LearningTagViewModelImpl(parcel);
  }

  public void save(Bundle savedInstanceState) {
    Parcel.save(savedInstanceState, this);
  }

  @Override public Observable<? extends CharSequence> titleObservable() {
    // A null name becomes "", so the view always receives a string.
    return Observable.just(Optional.ofNullable(learningTag.name()).orElse(""));
  }

  @Override public Observable<? extends CharSequence> descriptionObservable() {
    // A null description also becomes "".
    return Observable.just(Optional.ofNullable(learningTag.description()).orElse(""));
  }

  @Override public Observable<Void> backObservable() {
    return backSubject;
  }

  @Override public void back() {
    backSubject.onNext(null);
  }

  static abstract class Parcel implements Parcelable {
    static final String PARCEL_KEY = "LearningTagViewModelImpl.Parcel";

    private static Parcel create(LearningTagViewModelImpl viewModel) {
      return create(viewModel.learningTag);
    }

    private static Parcel create(LearningTag learningTag) {
      return new AutoValue_LearningTagViewModelImpl_Parcel(learningTag);
    }

    /**
     * Checks saved state first and then the intent. If both are null it returns null, which with
     * turns into an exception.
     */
    static Parcel from(Intent intent, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
        return savedInstanceState.getParcelable(PARCEL_KEY);
      }
      else if (intent != null) {
        return intent.getParcelableExtra(PARCEL_KEY);
      }
      else {
        return null;
      }
    }

    static void save(Bundle savedInstanceState, LearningTagViewModelImpl viewModel) {
      savedInstanceState.putParcelable(PARCEL_KEY, create(viewModel));
    }

    static void save(Bundle savedInstanceState, LearningTag learningTag) {
      savedInstanceState.putParcelable(PARCEL_KEY, create(learningTag));
    }

    abstract LearningTag learningTag();
  }

  public static final class Builder {
    private LearningTag learningTag;

    public Builder learningTag(LearningTag learningTag) {
      this.learningTag = learningTag;
      return this;
    }

    /**
     * If no tag was set, the parcel constructor throws NullPointerException here.
     */
    public Bundle build() {
      Bundle savedInstanceState = new Bundle();
      Parcel.save(savedInstanceState, learningTag);
      return savedInstanceState;
    }
  }
}
