/*
 * Turns the parent's current query error into a title and description for the error cell, and
 * passes retry to the parent. HttpException errors get code-specific text. Any other error gets
 * general text.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class ChannelSelectRecipientsErrorCellViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsErrorCellViewModel {

  private final ChannelSelectRecipientsViewModelInternal parentViewModel;

  ChannelSelectRecipientsErrorCellViewModelImpl(
      ChannelSelectRecipientsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Null errors are filtered out, so clearing the error emits nothing here and the last text
    // stays.
    return parentViewModel.queryErrorObservable()
        .filter(RxUtils.nonNull())
        .map(queryError -> {
          if (queryError instanceof HttpException) {
            // The HTTP status code is formatted into the title, for example 404.
            return context.getString(R.string.channel_select_recipients_error_title_http,
                ((HttpException) queryError).code());
          } else {
            return context.getString(R.string.channel_select_recipients_error_title_general);
          }
        });
  }

  @Override
  public Observable<? extends CharSequence> descriptionObservable(Context context) {
    return parentViewModel.queryErrorObservable()
        .filter(RxUtils.nonNull())
        .map(queryError -> {
          if (queryError instanceof HttpException) {
            final int code = ((HttpException) queryError).code();
            // 503 maps to the 5xx description and 404 to the 4xx one. A code below 400 throws
            // inside map, which ends this stream with an error.
            if (code >= 500) {
              return context.getString(
                  R.string.channel_select_recipients_error_description_http_5xx);
            } else if (code >= 400) {
              return context.getString(
                  R.string.channel_select_recipients_error_description_http_4xx);
            } else {
              throw new IllegalArgumentException("code == " + code);
            }
          } else {
            return context.getString(R.string.channel_select_recipients_error_description_general);
          }
        });
  }

  @Override
  public void retry() {
    // Retry is delegated to the parent, which owns the query.
    parentViewModel.retry();
  }
}
