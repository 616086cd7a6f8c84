/*
 * Contract for the recipients cell of the compose screen: observables telling the view whether the
 * field is enabled and visible, which recipients to show as tags, the label, hint and count text,
 * plus actions to pick or show recipients.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelComposeRecipientsViewModel extends BaseViewModel,
    ChannelComposeCellViewModel {

  Observable<Boolean> enabledObservable();

  Observable<Boolean> visibleObservable();

  Observable<Boolean> showRecipientsButtonObservable();

  Observable<List<ChannelComposeRecipient>> tagsObservable();

  Observable<? extends CharSequence> labelObservable(Context context);

  Observable<? extends CharSequence> hintObservable(Context context);

  Observable<? extends CharSequence> recipientsLabelObservable();

  void selectRecipients();

  void showRecipients();
}
