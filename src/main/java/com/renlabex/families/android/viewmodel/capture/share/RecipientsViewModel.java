/*
 * Recipient-loading state for the share screen: recipients, last error and working flag are pushed
 * in through setters and read back as streams, alongside a retry signal and child ids.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.model.User;

import java.util.List;

import rx.Observable;

public interface RecipientsViewModel {

  Observable<List<User>> recipientsObservable();

  Observable<Throwable> recipientsErrorObservable();

  Observable<Boolean> recipientsWorkingObservable();

  Observable<Void> recipientsRetryTriggerObservable();

  Observable<List<String>> childrenIdsObservable();

  void setRecipients(List<User> recipients);

  void setWorking(boolean working);

  void setError(Throwable error);

  void retryRecipientsRequest();
}
