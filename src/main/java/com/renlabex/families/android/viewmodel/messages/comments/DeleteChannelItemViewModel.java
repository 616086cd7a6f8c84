/*
 * Contract for a channel-item delete dialog: streams for toast text, dismissal, cancelability,
 * enabled actions and the delete request, plus setters a caller uses to report progress, success
 * or failure.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface DeleteChannelItemViewModel extends BaseViewModel {

  Observable<? extends CharSequence> toastMessageObservable();

  Observable<Void> dismissDialogObservable();

  Observable<Boolean> dialogCancelableObservable();

  Observable<Boolean> actionsEnabledObservable();

  Observable<ChannelItem> deleteChannelItemObservable();

  void setDeleting(boolean deleting);

  void setDeleteSuccessful(Context context);

  void setDeleteFailed(Context context, Throwable throwable);

  void delete();
}
