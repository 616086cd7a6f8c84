/*
 * Drives an in-app takeover screen whose content comes from a Parcel in the saved state or the
 * launching intent. A Builder creates that Parcel only when the takeover has not been answered and
 * the session has admin children. Accepting, declining or pressing back records the time and
 * result in shared preferences under the takeover's key. Accepting also requests routing to
 * successUri, and every exit then signals finishObservable. The same preference entries later
 * decide whether shouldShowTakeover allows the takeover again.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.internal.bind.util.ISO8601Utils;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;

import java.util.Date;

import rx.Observable;
import rx.subjects.PublishSubject;

@SuppressWarnings("AndroidApiChecker")
public final class InternalTakeoverViewModelImpl
    extends BaseViewModelImpl
    implements InternalTakeoverViewModel {

  private final CharSequence title;
  private final CharSequence message;
  private final CharSequence positiveLabel;
  private final CharSequence negativeLabel;
  private final int imageRes;
  private final String preferencesKey;
  private final Uri successUri;

  /**
   * Finish signals go through this PublishSubject, so a subscriber only sees finishes emitted
   * after it subscribes.
   */
  private final PublishSubject<Void> finishSubject;

  /**
   * Throws IllegalArgumentException when neither the saved state nor the intent carries a Parcel
   * under PARCEL_KEY.
   */
  public static InternalTakeoverViewModelImpl with(Intent intent, Bundle savedInstanceState) {
    Parcel parcel = Parcel.from(intent, savedInstanceState);
    if (parcel == null) {
      throw new IllegalArgumentException("intent == " + intent + "; savedInstanceState == " + savedInstanceState);
    }
    return new InternalTakeoverViewModelImpl(parcel);
  }

  private InternalTakeoverViewModelImpl(Parcel parcel) {
    title = parcel.title();
    message = parcel.message();
    positiveLabel = parcel.positiveLabel();
    negativeLabel = parcel.negativeLabel();
    imageRes = parcel.imageRes();
    preferencesKey = parcel.preferencesKey();
    successUri = parcel.successUri();
    finishSubject = PublishSubject.create();
  }

  /**
   * Each getter emits its fixed value once and completes.
   */
  @Override
  public Observable<? extends CharSequence> titleObservable() {
    return Observable.just(title);
  }

  @Override
  public Observable<? extends CharSequence> messageObservable() {
    return Observable.just(message);
  }

  @Override
  public Observable<? extends CharSequence> positiveLabelObservable() {
    return Observable.just(positiveLabel);
  }

  @Override
  public Observable<? extends CharSequence> negativeLabelObservable() {
    return Observable.just(negativeLabel);
  }

  @Override
  public Observable<Integer> imageResObservable() {
    return Observable.just(imageRes);
  }

  @Override
  public Observable<Void> finishObservable() {
    return finishSubject;
  }

  @Override
  public void positiveAction(Context context) {
    finish(context, true);
  }

  @Override
  public void negativeAction(Context context) {
    finish(context, false);
  }

  /**
   * Back is treated as declining, so it records false exactly as negativeAction does.
   */
  @Override
  public void onBackPressed(Context context) {
    negativeAction(context);
  }

  /**
   * Preferences are written first, so the takeover is marked as answered even if routing or
   * finishing subscribers fail. For the key "invite_family", this stores a timestamp under
   * "invite_family" and true or false under "invite_family.success". apply writes to storage
   * asynchronously.
   */
  private void finish(Context context, boolean success) {
    sharedPreferences(context).edit()
        .putString(preferencesKey, ISO8601Utils.format(new Date()))
        .putBoolean(preferencesKey + PREFERENCES_RESULT, success)
        .apply();
    if (success) {
      // Only the capture-select route gets an extras Bundle, built with default settings. Any
      // other successUri is routed with null extras.
      Bundle extraIntents = Routing.CAPTURE_SELECT_EN_MASSE.equals(successUri)
          ? new CaptureSelectEnMasseViewModelImpl.Builder()
            .build()
          : null;
      routingRequestedSubject.onNext(Tuple.create(successUri, extraIntents));
    }
    finishSubject.onNext(null);
  }

  private static final String PREFERENCES_RESULT = ".success";

  /**
   * Every takeover shares one private preferences file. The application context is used so the
   * file is the same whatever Context is passed.
   */
  private static SharedPreferences sharedPreferences(Context context) {
    return context.getApplicationContext()
        .getSharedPreferences("TakeoverViewModelImpl", Context.MODE_PRIVATE);
  }

  /**
   * A takeover is shown only when no timestamp is stored for its key and Session.adminChildren()
   * has at least one element. Once finish has run for that key, this returns false until
   * clearPreferences is called.
   */
  public static boolean shouldShowTakeover(Context context, String preferencesKey) {
    boolean notPickedYet =
        sharedPreferences(context).getString(preferencesKey, null) == null;

    if (notPickedYet && CollectionUtils.size(Session.adminChildren()) > 0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Removes the entries of every takeover key, so each one becomes eligible to show again.
   */
  public static void clearPreferences(Context context) {
    sharedPreferences(context).edit()
        .clear()
        .apply();
  }

  /**
   * Carries the seven display and routing values between the Builder's Bundle, the launching
   * intent and saved instance state.
   */
  abstract static class Parcel implements android.os.Parcelable {

    private static final String PARCEL_KEY = "InternalTakeoverViewModelImpl.Parcel";

    private static Parcel create(InternalTakeoverViewModelImpl viewModelImpl) {
      return create(
          viewModelImpl.title,
          viewModelImpl.message,
          viewModelImpl.positiveLabel,
          viewModelImpl.negativeLabel,
          viewModelImpl.imageRes,
          viewModelImpl.preferencesKey,
          viewModelImpl.successUri);
    }

    private static Parcel create(
        CharSequence title,
        CharSequence message,
        CharSequence positiveLabel,
        CharSequence negativeLabel,
        int imageRes,
        String preferencesKey,
        Uri successUri) {
      return new AutoValue_InternalTakeoverViewModelImpl_Parcel(
          title, message, positiveLabel, negativeLabel, imageRes, preferencesKey, successUri);
    }

    /**
     * Returns null when neither source holds the parcel.
     */
    private static Parcel from(Intent intent, Bundle savedInstanceState) {
      Parcel parcel = null;
      // A non-null saved state takes priority. If it lacks PARCEL_KEY, the intent's parcel is
      // used instead.
      if (savedInstanceState != null) {
        parcel = savedInstanceState.getParcelable(PARCEL_KEY);
      }
      if (parcel == null && intent != null) {
        parcel = intent.getParcelableExtra(PARCEL_KEY);
      }
      return parcel;
    }

    /**
     * Saves the view model's current values so with() can rebuild it from savedInstanceState.
     */
    private static void save(Bundle outState, InternalTakeoverViewModelImpl takeoverViewModel) {
      outState.putParcelable(PARCEL_KEY, create(takeoverViewModel));
    }

    private static void save(
        Bundle outState,
        CharSequence title,
        CharSequence message,
        CharSequence positiveLabel,
        CharSequence negativeLabel,
        int imageRes,
        String preferencesKey,
        Uri successUri) {
      outState.putParcelable(
          PARCEL_KEY,
          create(title, message, positiveLabel, negativeLabel, imageRes, preferencesKey, successUri));
    }

    abstract CharSequence title();
    abstract CharSequence message();
    abstract CharSequence positiveLabel();
    abstract CharSequence negativeLabel();
    abstract int imageRes();
    abstract String preferencesKey();
    abstract Uri successUri();
  }

  /**
   * Collects the takeover's values and packs them into a Bundle under PARCEL_KEY.
   */
  public static final class Builder {
    private final String preferencesKey;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveLabel;
    private CharSequence negativeLabel;
    private int imageRes;
    private Uri successUri;

    /**
     * Returns empty when shouldShowTakeover is false, so callers have nothing to build or launch.
     */
    public static Optional<Builder> with(Context context, String preferencesKey) {
      if (shouldShowTakeover(context, preferencesKey)) {
        return Optional.of(new Builder(context, preferencesKey));
      }
      return Optional.empty();
    }

    /**
     * The negative label starts from a string resource, and negativeLabel() can override it.
     */
    private Builder(Context context, String preferencesKey) {
      this.preferencesKey = preferencesKey;
      negativeLabel = context.getString(R.string.internal_takeover_default_negative_label);
    }

    public Builder title(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder message(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder positiveLabel(CharSequence positiveLabel) {
      this.positiveLabel = positiveLabel;
      return this;
    }

    public Builder negativeLabel(CharSequence negativeLabel) {
      this.negativeLabel = negativeLabel;
      return this;
    }

    public Builder imageRes(int imageRes) {
      this.imageRes = imageRes;
      return this;
    }

    public Builder successUri(Uri successUri) {
      this.successUri = successUri;
      return this;
    }

    /**
     * Title, message, positiveLabel and successUri must all be set first, or Parcel creation
     * throws a NullPointerException. imageRes defaults to 0. For with() to find the parcel, the
     * Bundle's entries must reach the intent extras.
     */
    public Bundle build() {
      Bundle bundle = new Bundle();
      Parcel.save(bundle, title, message, positiveLabel, negativeLabel, imageRes, preferencesKey, successUri);
      return bundle;
    }
  }
}
