/*
 * Drives a delete confirmation dialog but does not perform the deletion itself. delete() emits the
 * item on deleteChannelItemObservable, and a subscriber runs the request and then reports through
 * setDeleting and then setDeleteSuccessful or setDeleteFailed. While the working flag is true, the
 * actions and cancellation are disabled. On success, the deletion is broadcast, a toast is shown,
 * the success observer is notified, and the dialog is dismissed.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.utility.ChannelItemChangeDispatchUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

final class DeleteChannelItemViewModelImpl extends BaseViewModelImpl
    implements DeleteChannelItemViewModel {

  private final ChannelItem item;
  private final Observer<ChannelItem> successObserver;

  /**
   * Starts false, so actions are enabled and the dialog is cancelable at first; as a
   * BehaviorSubject it gives late subscribers the current state.
   */
  private final BehaviorSubject<Boolean> workingSubject;
  /**
   * These PublishSubjects do not replay, so subscribers must be attached before delete() or a
   * result arrives, or the event is lost.
   */
  private final PublishSubject<Void> deleteItemSubject;
  private final PublishSubject<CharSequence> toastMessageSubject;
  private final PublishSubject<Void> dismissDialogSubject;

  DeleteChannelItemViewModelImpl(
      final ChannelItem item, final Observer<ChannelItem> successObserver) {
    this.item = item;
    this.successObserver = successObserver;
    workingSubject = BehaviorSubject.create(false);
    deleteItemSubject = PublishSubject.create();
    toastMessageSubject = PublishSubject.create();
    dismissDialogSubject = PublishSubject.create();
  }

  @Override
  public Observable<? extends CharSequence> toastMessageObservable() {
    return toastMessageSubject;
  }

  @Override
  public Observable<Void> dismissDialogObservable() {
    return dismissDialogSubject;
  }

  /**
   * Cancelable exactly while actions are enabled, which means not while deleting.
   */
  @Override
  public Observable<Boolean> dialogCancelableObservable() {
    return actionsEnabledObservable();
  }

  @Override
  public Observable<Boolean> actionsEnabledObservable() {
    return workingSubject.map(RxUtils.invertBoolean());
  }

  @Override
  public Observable<ChannelItem> deleteChannelItemObservable() {
    return deleteItemSubject.map(v -> item);
  }

  @Override
  public void setDeleting(boolean deleting) {
    workingSubject.onNext(deleting);
  }

  /**
   * Dismissal is emitted last, after the change broadcast, the toast and the success observer. The
   * working flag is not reset here.
   */
  @Override
  public void setDeleteSuccessful(Context context) {
    ChannelItemChangeDispatchUtils.dispatchChange(item, ChannelItemChangeDispatchUtils.Change.DELETED);
    toastMessageSubject.onNext(context.getString(R.string.channel_delete_item_success));
    successObserver.onNext(item);
    dismissDialogSubject.onNext(null);
  }

  /**
   * HTTP 500 and above gives the 5xx message with the code, 400–499 gives the 4xx message, and a
   * lower HTTP code throws IllegalArgumentException; non-HTTP errors give the general message.
   * Example: 503 gives the 5xx text formatted with 503. Failure does not dismiss the dialog.
   */
  @Override
  public void setDeleteFailed(Context context, Throwable throwable) {
    if (throwable instanceof HttpException) {
      int code = ((HttpException) throwable).code();
      if (code >= 500) {
        toastMessageSubject.onNext(
            context.getString(R.string.channel_delete_item_failed_http_5xx, code));
      } else if (code >= 400) {
        toastMessageSubject.onNext(
            context.getString(R.string.channel_delete_item_failed_http_4xx, code));
      } else {
        throw new IllegalArgumentException("Illegal http code " + code);
      }
    } else {
      toastMessageSubject.onNext(context.getString(R.string.channel_delete_item_failed_general));
    }
  }

  @Override
  public void delete() {
    deleteItemSubject.onNext(null);
  }
}
