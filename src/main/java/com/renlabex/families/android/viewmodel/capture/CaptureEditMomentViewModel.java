/*
 * Backs the screen where a moment's media is captured or edited. Its state lives in Rx subjects
 * that the view observes and feeds. Instances are restored from a saved Bundle or a launching
 * Intent under one parcel key, and save writes them back the same way. The view supplies an
 * EcceHomoViewModel and a Toolbar. triggerNext then emits the latest EcceHomoViewModel, and the
 * view reports progress through setCapturing and the outcome through setCaptured. setCaptured
 * copies the capture with the new media details and emits a result Bundle tagged with
 * resultStableId. Builder produces the initial Bundle that a launcher passes in.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;

import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.userexperience.EditImage;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class CaptureEditMomentViewModel extends BaseViewModelImpl {

  /**
   * As a BehaviorSubject, it keeps the latest EcceHomoViewModel so a later next-trigger can still
   * take it.
   */
  private final BehaviorSubject<EcceHomoViewModel> ecceHomoSubject = BehaviorSubject.create();
  private final BehaviorSubject<Toolbar> toolbarSubject = BehaviorSubject.create();

  /**
   * The trigger subjects are PublishSubjects, so a trigger fired before anyone subscribes is lost.
   */
  private final PublishSubject<Void> backTriggerSubject = PublishSubject.create();
  private final PublishSubject<Void> nextTriggerSubject = PublishSubject.create();
  private final PublishSubject<Bundle> finishWithResultTriggerSubject = PublishSubject.create();

  private final BehaviorSubject<CaptureViewModel> captureSubject;
  private final BehaviorSubject<Boolean> isForResultSubject;
  /**
   * This value is plain, not observable, and is fixed for the instance's life; it is copied into
   * the saved parcel and into each result.
   */
  private final int resultStableId;
  private final BehaviorSubject<Boolean> showSelectChildrenSubject;
  private final BehaviorSubject<Boolean> capturingSubject;

  /**
   * Saved state wins over the intent. An exception is thrown only when neither source yields a
   * parcel.
   */
  public static CaptureEditMomentViewModel with(Intent intent, Bundle savedInstanceState) {
    CaptureEditMomentViewModelParcel parcel = CaptureEditMomentViewModelParcel.from(savedInstanceState, intent);
    if (parcel == null) {
      throw new IllegalArgumentException("savedInstanceState == " + savedInstanceState);
    }
    return new CaptureEditMomentViewModel(parcel);
  }

  public void save(Bundle bundle) {
    CaptureEditMomentViewModelParcel.save(bundle, this);
  }

  // CHECKSTYLE_OFF: HiddenFieldCheck
  private CaptureEditMomentViewModel(CaptureEditMomentViewModelParcel parcel) {
    // The parcel's capture snapshot is wrapped in a new CaptureViewModel, so the subject always
    // holds a value.
    captureSubject = BehaviorSubject.create(new CaptureViewModel(parcel.capture()));
    isForResultSubject = BehaviorSubject.create(parcel.isForResult());
    resultStableId = parcel.resultStableId();
    showSelectChildrenSubject = BehaviorSubject.create(parcel.showSelectChildren());
    capturingSubject = BehaviorSubject.create(parcel.capturing());
  }

  private CaptureEditMomentViewModel(
      CaptureViewModel capture,
      boolean isForResult,
      int resultStableId,
      boolean showSelectChildren)
  {
    captureSubject = BehaviorSubject.create(capture);
    isForResultSubject = BehaviorSubject.create(isForResult);
    this.resultStableId = resultStableId;
    showSelectChildrenSubject = BehaviorSubject.create(showSelectChildren);
    // A freshly built instance always starts with capturing off. Only the restore constructor can
    // bring back a true value.
    capturingSubject = BehaviorSubject.create(false);
  }
  // CHECKSTYLE_ON: HiddenFieldCheck

  public Observable<Uri> ecceHomoSourceObservable() {
    // switchMap drops the previous CaptureViewModel's stream whenever a new one is emitted, and
    // the source string is parsed into a Uri.
    return captureSubject
            .switchMap(CaptureViewModel::sourceUriObservable)
            .map(Uri::parse);
  }

  public Observable<List<Child>> childrenObservable() {
    return captureSubject.switchMap(CaptureViewModel::childrenObservable);
  }

  public Observable<List<Child>> availableChildrenObservable() {
    return captureSubject.switchMap(CaptureViewModel::availableChildrenObservable);
  }

  public Observable<Boolean> canShowSelectChildrenObservable() {
    // This emits only when the show flag emits, combined with the latest available-children
    // result. For example, show true with 3 available children gives true, while 1 available child
    // gives false. A show value that arrives before any children count is dropped.
    return showSelectChildrenSubject
        .withLatestFrom(availableChildrenObservable().map(CollectionUtils::size).map(s -> s > 1), (show, multipleAvailable) -> show && multipleAvailable);
  }

  public Observable<? extends CharSequence> actionViewTitleObservable(Context context) {
    return isForResultSubject.map(forResult -> forResult
        ? context.getString(R.string.capture_moment_title_edit)
        : context.getString(R.string.capture_moment_title_new));
  }

  public Observable<? extends CharSequence> forwardActionLabelObservable(Context context) {
    return isForResultSubject.map(forResult -> forResult
        ? context.getString(R.string.capture_moment_forward_action_label_edit)
        : context.getString(R.string.capture_moment_forward_action_label_new));
  }

  public Observable<Boolean> actionsEnabledObservable() {
    // While capturing is true the actions are disabled. Values are delivered on the Android main
    // thread.
    return capturingSubject.map(RxUtils.invertBoolean()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Void> backTriggerObservable() {
    return backTriggerSubject;
  }

  public Observable<EcceHomoViewModel> captureTriggerObservable() {
    // Each next-trigger takes the current EcceHomoViewModel once. If none has been set, it waits
    // for the first setEcceHomo, and a repeated trigger replaces that pending wait.
    return nextTriggerSubject.switchMap(next -> ecceHomoSubject.take(1));
  }

  public Observable<Bundle> finishWithResultObservable() {
    return finishWithResultTriggerSubject;
  }

  public Observable<Toolbar> toolbarObservable() {
    return toolbarSubject;
  }

  public void setEcceHomo(EcceHomoViewModel ecceHomo) {
    ecceHomoSubject.onNext(ecceHomo);
  }

  public void setToolbar(Toolbar toolbar) {
    toolbarSubject.onNext(toolbar);
  }

  public void setChildren(List<Child> children) {
    // This mutates the current CaptureViewModel in place without emitting on captureSubject, so
    // subscribers see the change only through that view model's own observables.
    captureSubject.getValue().setChildren(children);
  }

  public void setCapturing(boolean capturing) {
    capturingSubject.onNext(capturing);
  }

  public void setCaptured(Tuple5<File, String, Integer, Integer, Map<String, Object>> result) {
    // The tuple supplies the file, the mime type, two size ints (third and fourth, in that order)
    // and the meta map. All of them are applied to a CaptureViewModel built from the current one.
    CaptureViewModel captureViewModel = CaptureViewModel.with(captureSubject.getValue());
    captureViewModel.setSourceUri(result.first.getAbsolutePath());
    captureViewModel.setMimeType(result.second);
    captureViewModel.setSize(result.third, result.fourth);
    captureViewModel.setMeta(result.fifth);
    UserExperience.userExperienced(EditImage.INSTANCE);
    // The user-experience event is recorded first, then the result Bundle is emitted with the
    // stable id this instance was built with.
    finishWithResultTriggerSubject.onNext(Result.save(captureViewModel, resultStableId));
  }

  public void triggerBack() {
    // null is emitted because the subject's type is Void.
    backTriggerSubject.onNext(null);
  }

  public void triggerNext() {
    nextTriggerSubject.onNext(null);
  }

  public interface Provider {

    Observable<CaptureEditMomentViewModel> captureEditMomentViewModelObservable();
  }

  public interface Subscriber {

    void onCaptureEditMomentViewModelProvided(Observable<CaptureEditMomentViewModel> observable);
  }

  /**
   * Defaults are not-for-result, stable id 0, child selection shown, and no capture until
   * capture() is called.
   */
  public static final class Builder {

    private CaptureViewModel captureViewModel;
    private boolean isForResult;
    private int resultStableId = 0;
    private boolean showSelectChildren = true;

    public Builder capture(CaptureViewModel captureViewModel) {
      this.captureViewModel = captureViewModel;
      return this;
    }

    /**
     * The stable id is set only together with the for-result flag.
     */
    public Builder isForResult(boolean isForResult, int stableId) {
      this.isForResult = isForResult;
      resultStableId = stableId;
      return this;
    }

    public Builder showSelectChildren(boolean showSelectChildren) {
      this.showSelectChildren = showSelectChildren;
      return this;
    }

    public Bundle build() {
      Bundle bundle = new Bundle();
      // A temporary instance is built only so save can write the same parcel layout that with()
      // later reads under PARCEL_KEY. Its capturing state is false.
      CaptureEditMomentViewModel initialState = new CaptureEditMomentViewModel(captureViewModel, isForResult, resultStableId, showSelectChildren);
      initialState.save(bundle);
      return bundle;
    }
  }

  /**
   * Holds the snapshot that the Bundle or Intent carries between instances.
   */
  abstract static class CaptureEditMomentViewModelParcel implements Parcelable {

    static final String PARCEL_KEY = "CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel";

    /**
     * The current value of every subject is read here, so the parcel reflects the state at save
     * time rather than the initial values.
     */
    private static CaptureEditMomentViewModelParcel create(CaptureEditMomentViewModel viewModel) {
      return new AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel(
          CaptureViewModel.CaptureViewModelParcel.create(viewModel.captureSubject.getValue()),
          viewModel.isForResultSubject.getValue(),
          viewModel.resultStableId,
          viewModel.showSelectChildrenSubject.getValue(),
          viewModel.capturingSubject.getValue()
      );
    }

    static CaptureEditMomentViewModelParcel from(Bundle savedInstanceState, Intent intent) {
      if (savedInstanceState != null && savedInstanceState.containsKey(PARCEL_KEY)) {
        // A bundle without the key falls through to the intent.
        return savedInstanceState.getParcelable(PARCEL_KEY);
      }
      // getParcelableExtra returns null when the extra is absent, and with() then throws.
      if (intent != null) {
        return intent.getParcelableExtra(PARCEL_KEY);
      }
      return null;
    }

    static void save(Bundle bundle, CaptureEditMomentViewModel viewModel) {
      // putParcelable replaces any parcel already stored under the same key.
      bundle.putParcelable(PARCEL_KEY, create(viewModel));
    }

    abstract CaptureViewModel.CaptureViewModelParcel capture();
    abstract boolean isForResult();
    abstract int resultStableId();
    abstract boolean showSelectChildren();
    abstract boolean capturing();
  }

  /**
   * Wraps the edited capture and its stable id in a Bundle under BUNDLE_KEY for the screen's
   * result.
   */
  public abstract static class Result implements Parcelable {

    static final String BUNDLE_KEY = "CaptureEditMomentViewModel.Result";

    static Bundle save(CaptureViewModel capture, int stableId) {
      Result result = new AutoValue_CaptureEditMomentViewModel_Result(
          CaptureViewModel.CaptureViewModelParcel.create(capture),
          stableId
      );
      Bundle bundle = new Bundle();
      bundle.putParcelable(BUNDLE_KEY, result);
      return bundle;
    }

    public static Result from(Bundle bundle) {
      // Returns null when the bundle has no entry under BUNDLE_KEY.
      return bundle.getParcelable(BUNDLE_KEY);
    }

    public abstract CaptureViewModel.CaptureViewModelParcel captureViewModel();
    public abstract int resultStableId();
  }
}
