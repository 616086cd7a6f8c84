/*
 * Derives the title, forward label, enabled states and progress flag from the observables of the
 * parent ChannelComposeViewModelInternal. Back and forward are handed to the parent's back and
 * send. The class holds no state besides the parent reference.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelComposeActionViewModelImpl extends BaseViewModelImpl implements
    ChannelComposeActionViewModel {
  private final ChannelComposeViewModelInternal parentViewModel;

  ChannelComposeActionViewModelImpl(ChannelComposeViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // The string resource is looked up on every editing emission, using the Context passed to this
    // call.
    return parentViewModel.editingObservable()
        .map(isEditing -> isEditing
            ? context.getString(R.string.channel_compose_edit_title)
            : context.getString(R.string.channel_compose_create_title));
  }

  @Override
  public Observable<? extends CharSequence> forwardLabelObservable(Context context) {
    return parentViewModel.editingObservable()
        .map(isEditing -> isEditing
            ? context.getString(R.string.channel_compose_edit_forward_action_title)
            : context.getString(R.string.channel_compose_create_forward_action_title));
  }

  @Override public Observable<Boolean> forwardEnabledObservable() {
    // There is content when the trimmed message is non-empty or at least one attachment exists. A
    // message made only of spaces, with no attachments, therefore yields false.
    Observable<Boolean> hasContentObservable = Observable.combineLatest(parentViewModel.messageObservable()
            .map(message -> !TextUtils.isEmpty(message.trim())),
        parentViewModel.attachmentsObservable()
            .map(media -> CollectionUtils.size(media) > 0),
        (hasMessage, hasMedia) -> hasMessage || hasMedia);

    Observable<Boolean> hasRecipientsObservable = parentViewModel.requiresRecipientsObservable()
        .switchMap(requiresRecipients -> {
          if (requiresRecipients) {
            return parentViewModel.recipientsObservable()
                .map(recipients -> CollectionUtils.size(recipients) > 0);
          } else {
            return Observable.just(true);
          }
        });

    // combineLatest emits only after all three sources have each emitted once, and then on every
    // change. distinctUntilChanged passes on only changed values, so computed results true, true,
    // false emit true and then false.
    return Observable.combineLatest(hasContentObservable, hasRecipientsObservable, parentViewModel.actionsEnabledObservable(),
            (hasContent, hasRecipients, actionsEnabled) -> hasContent && hasRecipients && actionsEnabled)
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> backEnabledObservable() {
    return parentViewModel.actionsEnabledObservable();
  }

  @Override public Observable<Boolean> showIndeterminateObservable() {
    return parentViewModel.workingObservable();
  }

  @Override public void back() {
    parentViewModel.back();
  }

  /**
   * Forward is carried out by the parent's send, with the Context passed in.
   */
  @Override public void forward(Context context) {
    parentViewModel.send(context);
  }
}
