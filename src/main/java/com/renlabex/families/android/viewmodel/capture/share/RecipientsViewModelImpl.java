/*
 * Holds recipient loading state in subjects. Setters push values and getters expose the subjects,
 * so views see the latest recipients, error and working flag. Retry requests pass straight
 * through, and child ids are derived from the capture view model's children.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class RecipientsViewModelImpl implements RecipientsViewModel {

  private static final int STATE_IDLE = 0;
  private static final int STATE_WORKING = 1;

  private final BehaviorSubject<List<User>> recipientsSubject;
  private final BehaviorSubject<Throwable> errorSubject;
  private final BehaviorSubject<Integer> stateSubject;
  private final PublishSubject<Void> recipientsRetryTriggerSubject;
  private final Observable<List<String>> childIdsObservable;

  RecipientsViewModelImpl(Observable<CaptureViewModel> captureViewModelObservable) {
    // Seeded with null, so a subscriber gets null for recipients and error until the first
    // setRecipients or setError call.
    recipientsSubject = BehaviorSubject.create((List<User>) null);
    errorSubject = BehaviorSubject.create((Throwable) null);
    stateSubject = BehaviorSubject.create(STATE_IDLE);
    // A PublishSubject keeps no value, so a retry reaches only observers subscribed when
    // retryRecipientsRequest runs.
    recipientsRetryTriggerSubject = PublishSubject.create();
    // switchMap follows only the newest capture view model; each children list becomes the list of
    // their ids, in order.
    childIdsObservable = captureViewModelObservable.switchMap(CaptureViewModel::childrenObservable)
        .map(children -> Sequence.of(children).map(child -> child.id));
  }

  @Override
  public Observable<List<User>> recipientsObservable() {
    return recipientsSubject;
  }

  @Override
  public Observable<Throwable> recipientsErrorObservable() {
    return errorSubject;
  }

  @Override
  public Observable<Boolean> recipientsWorkingObservable() {
    // Any state other than idle counts as working; setWorking(true) stores 1, which maps to true.
    return stateSubject.map(state -> state != STATE_IDLE);
  }

  @Override
  public Observable<Void> recipientsRetryTriggerObservable() {
    return recipientsRetryTriggerSubject;
  }

  @Override
  public Observable<List<String>> childrenIdsObservable() {
    return childIdsObservable;
  }

  @Override
  public void setRecipients(List<User> recipients) {
    recipientsSubject.onNext(recipients);
  }

  @Override
  public void setWorking(boolean working) {
    stateSubject.onNext(working ? STATE_WORKING : STATE_IDLE);
  }

  @Override
  public void setError(Throwable error) {
    errorSubject.onNext(error);
  }

  @Override
  public void retryRecipientsRequest() {
    recipientsRetryTriggerSubject.onNext(null);
  }
}
