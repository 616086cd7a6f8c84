package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class ChannelsNextPageViewModelImpl extends BaseViewModelImpl
    implements ChannelsNextPageViewModel {
  private final ChannelsViewModelInternal parentViewModel;

  ChannelsNextPageViewModelImpl(ChannelsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override public Observable<Integer> stateObservable() {
    // A page error wins over a pending next page; with neither the footer shows nothing.
    return Observable.combineLatest(
        parentViewModel.hasNextPageObservable(),
        parentViewModel.nextPageErrorObservable(),
        (hasNextPage, error) -> {
          if (error != null) {
            return STATE_ERROR;
          } else if (hasNextPage) {
            return STATE_INDETERMINATE;
          } else {
            return STATE_NONE;
          }
        })
        .distinctUntilChanged();
  }

  @Override public Observable<? extends CharSequence> errorTitleObservable(Context context) {
    return parentViewModel.nextPageErrorObservable().filter(RxUtils.nonNull())
        .map(e -> (e instanceof HttpException)
            ? context.getString(R.string.channels_next_page_error_title_http,
                ((HttpException) e).code())
            : context.getString(R.string.channels_next_page_error_title_general));
  }

  @Override public void retryNextPage() {
    parentViewModel.retryNextPage();
  }
}
