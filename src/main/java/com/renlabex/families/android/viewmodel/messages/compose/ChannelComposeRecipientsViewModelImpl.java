/*
 * Recipients cell that derives all of its state from the parent compose view model.
 * enabledObservable joins the parent's mutable-recipients and actions-enabled flags, and tags and
 * label both switch on it: when enabled the recipients appear as tags and the label emits nothing,
 * and when disabled the tags are cleared and the label shows the joined first names. The actions
 * only forward to the parent.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.List;

import rx.Observable;

final class ChannelComposeRecipientsViewModelImpl extends BaseViewModelImpl
    implements ChannelComposeRecipientsViewModel {

  private final ChannelComposeViewModelInternal parentViewModel;

  ChannelComposeRecipientsViewModelImpl(ChannelComposeViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  /*
   * Observables
   */

  @Override public Observable<Boolean> enabledObservable() {
    // combineLatest waits until both sources have emitted; for example, mutable true with actions
    // false gives false, and distinctUntilChanged drops repeats.
    return Observable.combineLatest(
        parentViewModel.mutableRecipientsObservable(),
        parentViewModel.actionsEnabledObservable(),
        (mutableRecipients, actionsEnabled) -> mutableRecipients && actionsEnabled
    ).distinctUntilChanged();
  }

  @Override public Observable<Boolean> visibleObservable() {
    // The cell is hidden while the parent reports editing.
    return parentViewModel.editingObservable().map(RxUtils.invertBoolean());
  }

  @Override public Observable<Boolean> showRecipientsButtonObservable() {
    // The show-recipients button appears only when the recipients cannot be changed.
    return parentViewModel.mutableRecipientsObservable().map(RxUtils.invertBoolean());
  }

  @Override public Observable<List<ChannelComposeRecipient>> tagsObservable() {
    // switchMap drops the previous inner stream, so after enabled turns false the recipient stream
    // no longer feeds the tags.
    return enabledObservable().distinctUntilChanged().switchMap(enabled -> {
      if (enabled) {
        return parentViewModel.recipientsObservable();
      } else {
        return Observable.just(Collections.emptyList());
      }
    });
  }

  @Override public Observable<? extends CharSequence> labelObservable(Context context) {
    return enabledObservable().distinctUntilChanged().switchMap(enabled -> {
      if (enabled) {
        // While enabled the label never emits, so the tags alone show the recipients.
        return Observable.never();
      } else {
        return parentViewModel.recipientsObservable().map(recipients ->
            JoinUtils.join(
                context,
                recipients,
                ChannelComposeRecipient::getFirstName,
                true,
                true
            )
        );
      }
    });
  }

  @Override public Observable<? extends CharSequence> hintObservable(Context context) {
    return parentViewModel.recipientsHintObservable(context);
  }

  @Override public Observable<? extends CharSequence> recipientsLabelObservable() {
    // A null count shows "-", and a count of 3 shows "3"; repeated counts are not re-emitted.
    return parentViewModel.recipientsCountObservable().distinctUntilChanged().map(recipients ->
        recipients != null ? String.valueOf(recipients) : "-"
    );
  }

  /*
   * Actions
   */

  @Override public void selectRecipients() {
    parentViewModel.selectRecipients();
  }

  @Override public void showRecipients() {
    parentViewModel.showRecipients();
  }
}
