/*
 * Shows one store loading error as a description whose wording depends on the Throwable. Retrying
 * asks the parent StoreViewModelImpl to reload the artwork categories.
 */
package com.renlabex.families.android.viewmodel.store;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class StoreErrorViewModelImpl extends BaseViewModelImpl implements
    StoreErrorViewModel {

  private final StoreViewModelImpl parentViewModel;
  private final Throwable error;

  StoreErrorViewModelImpl(@NonNull StoreViewModelImpl parentViewModel, @NonNull Throwable error) {
    this.parentViewModel = parentViewModel;
    this.error = error;
  }

  @Override @NonNull public Observable<? extends CharSequence> descriptionObservable(
      @NonNull Context context) {
    final String description;
    // HTTP 503 gives the 5xx message formatted with 503, and 404 gives the 4xx message with 404. A
    // code below 400 throws IllegalStateException right here, before any Observable exists, so the
    // caller gets the exception directly.
    if (error instanceof HttpException) {
      final int code = ((HttpException) error).code();
      if (code >= 500) {
        description = context.getString(R.string.store_error_message_http_5xx, code);
      } else if (code < 400) {
        throw new IllegalStateException("code == " + code, error);
      } else {
        description = context.getString(R.string.store_error_message_http_4xx, code);
      }
    } else {
      description = context.getString(R.string.store_error_message_general);
    }
    return Observable.just(description);
  }

  @Override public void retry() {
    parentViewModel.reloadArtworkCategories();
  }
}
