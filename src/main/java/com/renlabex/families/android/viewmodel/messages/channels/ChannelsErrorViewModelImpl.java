package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class ChannelsErrorViewModelImpl extends BaseViewModelImpl implements ChannelsErrorViewModel {
  private final ChannelsViewModelInternal parentViewModel;

  ChannelsErrorViewModelImpl(ChannelsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override public Observable<Boolean> isFullPageErrorObservable() {
    // Full page while no channel is listed.
    return parentViewModel.channelsObservable()
        .map(channels -> CollectionUtils.size(channels) == 0)
        .distinctUntilChanged();
  }

  @Override public Observable<Boolean> isServerErrorObservable() {
    // True only for HTTP codes of 500 and above; null errors are skipped.
    return parentViewModel.firstPageErrorObservable().filter(RxUtils.nonNull())
        .map(e -> (e instanceof HttpException) && (((HttpException) e).code() >= 500));
  }

  @Override public Observable<? extends CharSequence> titleObservable(Context context) {
    return parentViewModel.firstPageErrorObservable().filter(RxUtils.nonNull())
        .map(e -> (e instanceof HttpException)
            ? context.getString(R.string.channels_error_title_http, ((HttpException) e).code())
            : context.getString(R.string.channels_error_title_general));
  }

  @Override public Observable<? extends CharSequence> descriptionObservable(Context context) {
    return parentViewModel.firstPageErrorObservable().filter(RxUtils.nonNull())
        .map(e -> {
          if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return context.getString((code >= 500)
                ? R.string.channels_error_description_http_5xx
                : R.string.channels_error_description_http_4xx, code);
          } else {
            return context.getString(R.string.channels_error_description_general);
          }
        });
  }

  @Override public void retryFirstPage() {
    parentViewModel.refresh();
  }
}
