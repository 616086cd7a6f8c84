/*
 * Runs the screen for choosing who a capture is shared with. It restores a CaptureViewModel from
 * intent extras or saved state and wraps it in a RecipientsViewModel. From these it builds a list
 * of cell view models that is rebuilt whenever the recipients, their error or their working flag
 * change. Routing requests from the fixed cells are forwarded into this view model until the
 * provider lifecycle emits DESTROY. triggerSave makes finishWithResultObservable emit a Result
 * bundle of the current capture, and save/with persist and restore the capture across instance
 * recreation.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class CaptureRecipientsViewModelImpl extends BaseViewModelImpl implements CaptureRecipientsViewModel {

  /**
   * Holds the current capture. Cells replay it to each subscriber, and Parcel.create reads it
   * synchronously with getValue when state is saved.
   */
  private final BehaviorSubject<CaptureViewModel> captureViewModelSubject;
  /**
   * Built once around captureViewModelSubject; every cell and the combined list read recipients,
   * error and working state through it.
   */
  private final BehaviorSubject<RecipientsViewModel> recipientsViewModelSubject;

  /**
   * A PublishSubject emits only to existing subscribers, so a triggerSave made before
   * finishWithResultObservable is subscribed is lost; the same holds for backTriggerSubject.
   */
  private final PublishSubject<Void> finishWithResultTriggerSubject;
  private final PublishSubject<Void> backTriggerSubject;

  private final Observable<FragmentEvent> providerLifecycle;
  /**
   * Built once in the constructor, so every subscriber sees the same fixed cell instances and
   * shares one routing-forwarding subscription.
   */
  private final Observable<List<CaptureShareCellViewModel>> cellViewModelsObservable;

  /**
   * Saved state wins over the intent: if savedInstanceState is non-null, the intent is not
   * consulted, even when the bundle lacks PARCEL_KEY.
   */
  public static CaptureRecipientsViewModelImpl with(
      Observable<FragmentEvent> providerLifecycle,
      Intent intent,
      Bundle savedInstanceState) {
    Parcel parcel = Parcel.from(intent, savedInstanceState);
    // A missing Parcel under PARCEL_KEY in whichever source was chosen is rejected here rather
    // than failing later on parcel.capture().
    if (parcel == null) throw new IllegalArgumentException("savedInstanceState == " + savedInstanceState);
    return new CaptureRecipientsViewModelImpl(providerLifecycle, parcel);
  }

  /**
   * Writes a snapshot of the current capture under PARCEL_KEY so that a later with() call can
   * restore it from savedInstanceState.
   */
  public void save(Bundle outState) {
    Parcel.save(outState, this);
  }

  private CaptureRecipientsViewModelImpl(Observable<FragmentEvent> providerLifecycle, Parcel parcel) {
    // Order matters: the capture subject must exist before RecipientsViewModelImpl is built around
    // it.
    captureViewModelSubject = BehaviorSubject.create(parcel.capture().toViewModel());
    recipientsViewModelSubject = BehaviorSubject.create(new RecipientsViewModelImpl(captureViewModelSubject));

    finishWithResultTriggerSubject = PublishSubject.create();
    backTriggerSubject = PublishSubject.create();

    this.providerLifecycle = providerLifecycle;

    // Must run last: it reads both subjects, and its forwarding subscription calls
    // bindToLifecycle, which needs providerLifecycle already set.
    cellViewModelsObservable = createCellViewModelsObservable();
  }

  /** {@inheritDoc} */
  @Override public Observable<List<CaptureShareCellViewModel>> cellViewModelsObservable() {
    return cellViewModelsObservable;
  }

  /** {@inheritDoc} */
  @Override public Observable<RecipientsViewModel> recipientsViewModelObservable() {
    return recipientsViewModelSubject;
  }

  /** {@inheritDoc} */
  @Override public Observable<Boolean> shareInclusiveObservable() {
    // switchMap follows the share-inclusive stream of whichever capture the subject holds most
    // recently.
    return captureViewModelSubject.switchMap(CaptureViewModel::shareInclusiveObservable);
  }

  /** {@inheritDoc} */
  @Override public Observable<Bundle> finishWithResultObservable() {
    // Each save trigger takes only the capture held at that moment (take(1)) and turns it into a
    // Result bundle, so one trigger yields one bundle.
    return finishWithResultTriggerSubject.switchMap(trigger -> captureViewModelSubject.take(1).map(Result::save));
  }

  /**{@inheritDoc} */
  @Override public Observable<Void> backTriggerObservable() {
    return backTriggerSubject;
  }

  /** {@inheritDoc} */
  @Override public void triggerBack() {
    // Void streams carry null as their only value.
    backTriggerSubject.onNext(null);
  }

  /** {@inheritDoc} */
  @Override public void triggerSave() {
    finishWithResultTriggerSubject.onNext(null);
  }

  private Observable<List<CaptureShareCellViewModel>> createCellViewModelsObservable() {
    List<CaptureShareCellViewModel> fixedCellViewModels = new LinkedList<>();

    //
    // Fixed cell view models
    //

    CaptureShareCellViewModel allModifierCellViewModel = new CaptureShareAllModifierCellViewModelImpl(
        captureViewModelSubject,
        Observable.just(true));
    fixedCellViewModels.add(allModifierCellViewModel);

    CaptureShareCellViewModel recipientsErrorCellViewModel = new CaptureShareRecipientsErrorCellViewModelImpl(
        recipientsViewModelSubject);
    fixedCellViewModels.add(recipientsErrorCellViewModel);

    CaptureShareCellViewModel indeterminateCellViewModel = new CaptureShareIndeterminateCellViewModelImpl();
    fixedCellViewModels.add(indeterminateCellViewModel);

    CaptureShareCellViewModel noRecipientsCellViewModel = new CaptureShareNoRecipientsCellViewModelImpl();
    fixedCellViewModels.add(noRecipientsCellViewModel);

    CaptureShareCellViewModel inviteCellViewModel = new CaptureShareInviteCellViewModelImpl(
        recipientsViewModelSubject,
        Observable.just(true));
    fixedCellViewModels.add(inviteCellViewModel);

    // The forwarding subscription below starts here at construction and covers only the five fixed
    // cells; it ends when providerLifecycle emits DESTROY.
    final PublishSubject<Tuple2<Uri, Bundle>> routingRequestedSubject = this.routingRequestedSubject;

    // Forward the routing requests of the fixed cells
    Observable.merge(Sequence.of(fixedCellViewModels)
        .map(model -> Observable.just((BaseViewModel) model).switchMap(BaseViewModel::routingRequestedObservable)))
        .compose(this.<Tuple2<Uri, Bundle>>bindToLifecycle())
        .subscribe(routingRequestedSubject::onNext);

    //
    // Cell view models that depend on the recipients
    //

    return Observable.combineLatest(
        recipientsViewModelSubject
            .switchMap(RecipientsViewModel::recipientsObservable)
            .map(recipients -> {

              // A null recipients value is passed through as null, which the combiner below treats
              // the same as a load still in progress.
              if (recipients != null) {
                return Sequence.of(recipients)
                    .map(user -> {
                      // Fresh recipient cells are created on every recipients emission, all
                      // sharing the same capture subject and an always-enabled stream.
                      return (CaptureShareCellViewModel)new CaptureShareRecipientCellViewModelImpl(
                          user,
                          captureViewModelSubject,
                          Observable.just(true));
                    });
              } else {
                return null;
              }

            }),

        recipientsViewModelSubject
            .switchMap(RecipientsViewModel::recipientsErrorObservable),

        recipientsViewModelSubject
            .switchMap(RecipientsViewModel::recipientsWorkingObservable),

        (recipientCellViewModelsSequence, recipientsError, recipientsWorking) -> {

          // Only a capacity hint. With 3 recipients, no error and not working it becomes 3, giving
          // capacity 5 and [all, r1, r2, r3, invite]; with 0 recipients max(0,1)=1 gives [all,
          // noRecipients, invite].
          int estimatedSize = 1; // NOTE: Start with a default size of 1 to account for the single middle cell

          // recipientsWorking is unboxed here, so a null working value would throw
          // NullPointerException.
          if (recipientsError == null && !recipientsWorking && recipientCellViewModelsSequence != null) {
            estimatedSize = Math.max(recipientCellViewModelsSequence.size(), 1); // NOTE: At least 1 for the "no recipients" cell
          }

          // NOTE: Add the fixed cell view model bookends and the calculated estimatedSize
          List<CaptureShareCellViewModel> result = new ArrayList<>(2 + estimatedSize);

          result.add(allModifierCellViewModel);

          // Add either the error, a placeholder, the recipients or a "no recipients" message
          if (recipientsError != null) {
            // An error takes precedence over the working flag and over any recipients that have
            // loaded.
            result.add(recipientsErrorCellViewModel);
          } else if (recipientsWorking || recipientCellViewModelsSequence == null) {
            // The placeholder is shown while loading, and also before any recipients sequence has
            // arrived.
            result.add(indeterminateCellViewModel);
          } else {
            // An empty recipients sequence shows the single "no recipients" cell in place of
            // recipient cells.
            if (CollectionUtils.size(recipientCellViewModelsSequence) > 0) {
              result.addAll(recipientCellViewModelsSequence);
            } else {
              result.add(noRecipientsCellViewModel);
            }
          }

          // The invite cell always closes the list, just as the modifier cell always opens it.
          result.add(inviteCellViewModel);

          return result;
        });
  }

  private <T> LifecycleTransformer<T> bindToLifecycle() {
    // Completes the bound stream when providerLifecycle emits FragmentEvent.DESTROY.
    return RxLifecycle.bindUntilEvent(providerLifecycle, FragmentEvent.DESTROY);
  }

  /**
   * Saved state stores only the capture; the recipients view model and the cells are rebuilt from
   * it on restore.
   */
  abstract static class Parcel implements android.os.Parcelable {

    /**
     * The same key is used both for intent extras and for the saved-instance bundle, which lets
     * from() read either.
     */
    static final String PARCEL_KEY = "CaptureRecipientsViewModelImpl.Parcel";

    private static Parcel create(CaptureRecipientsViewModelImpl viewModel) {
      // Snapshots the capture the subject currently holds.
      return create(viewModel.captureViewModelSubject.getValue());
    }

    private static Parcel create(CaptureViewModel captureViewModel) {
      return new AutoValue_CaptureRecipientsViewModelImpl_Parcel(CaptureViewModel.CaptureViewModelParcel.create(captureViewModel));
    }

    /**
     * Returns null when the chosen bundle has no entry under PARCEL_KEY; with() turns that into an
     * exception.
     */
    private static Parcel from(Intent intent, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
        return savedInstanceState.getParcelable(PARCEL_KEY);
      } else {
        return intent.getParcelableExtra(PARCEL_KEY);
      }
    }

    private static void save(Bundle out, CaptureRecipientsViewModelImpl viewModel) {
      out.putParcelable(PARCEL_KEY, create(viewModel));
    }

    private static void save(Bundle out, CaptureViewModel captureViewModel) {
      out.putParcelable(PARCEL_KEY, create(captureViewModel));
    }

    abstract CaptureViewModel.CaptureViewModelParcel capture();

  }

  // Think of this Builder's build() method as equivalent to CaptureRecipientsViewModelImpl.Parcel.save(Bundle, CaptureViewModel) on a new Bundle
  public static final class Builder {

    private CaptureViewModel captureViewModel;

    public Builder capture(CaptureViewModel captureViewModel) {
      this.captureViewModel = captureViewModel;

      return this;
    }

    /**
     * The returned Bundle holds the Parcel under PARCEL_KEY. Once put into an Intent's extras, it
     * is what with() reads when there is no saved state.
     */
    public Bundle build() {
      Bundle bundle = new Bundle();
      Parcel.save(bundle, captureViewModel);

      return bundle;
    }

  }

  /**
   * Result handed back when the screen finishes; it carries the capture as it stood at the save
   * trigger.
   */
  public abstract static class Result implements android.os.Parcelable {

    static final String BUNDLE_KEY = "CaptureRecipientsViewModelImpl.Result";

    /**
     * Used by finishWithResultObservable, once for each save trigger.
     */
    static Bundle save(CaptureViewModel captureViewModel) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(BUNDLE_KEY, new AutoValue_CaptureRecipientsViewModelImpl_Result(CaptureViewModel.CaptureViewModelParcel.create(captureViewModel)));

      return bundle;
    }

    /**
     * Returns null if the bundle has no entry under BUNDLE_KEY; a null bundle throws
     * NullPointerException.
     */
    public static Result from(Bundle savedInstanceState) {
      return savedInstanceState.getParcelable(BUNDLE_KEY);
    }

    public abstract CaptureViewModel.CaptureViewModelParcel captureViewModel();

  }

}
