/*
 * Text for the list's empty-state cell. It picks a plain message when there is no query, and
 * otherwise a message that includes the query.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelSelectRecipientsEmptyCellViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsEmptyCellViewModel {

  private final ChannelSelectRecipientsViewModelInternal parentViewModel;

  ChannelSelectRecipientsEmptyCellViewModelImpl(
      ChannelSelectRecipientsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Uses the parent's raw, untrimmed query and emits on each query emission. A query of only
    // spaces is not empty to TextUtils.isEmpty, so it selects the query message with those spaces.
    return parentViewModel.queryObservable().map(query -> {
      if (TextUtils.isEmpty(query)) {
        return context.getString(R.string.channel_select_recipients_empty);
      } else {
        return context.getString(R.string.channel_select_recipients_empty_query, query);
      }
    });
  }
}
