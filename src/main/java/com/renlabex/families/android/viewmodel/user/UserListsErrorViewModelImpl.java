/*
 * Error row that derives its texts and flags from the parent's error stream, skipping null errors,
 * and asks the parent to fetch users again when acted on. Retrofit HttpException errors are told
 * apart by status code, and any other error gets the general texts.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class UserListsErrorViewModelImpl extends BaseViewModelImpl
    implements UserListsErrorViewModel {

  private final UserListsViewModelInternal parentViewModel;

  UserListsErrorViewModelImpl(UserListsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    return parentViewModel.errorObservable()
        .filter(RxUtils.nonNull())
        .map(e -> {
          if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // The HTTP status code is passed to the title string as a format argument.
            return context.getString(R.string.channel_recipients_error_title_http, code);
          } else {
            return context.getString(R.string.channel_recipients_error_title_general);
          }
        });
  }

  @Override
  public Observable<? extends CharSequence> descriptionObservable(Context context) {
    return parentViewModel.errorObservable()
        .filter(RxUtils.nonNull())
        .map(e -> {
          if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Example: 503 picks the 5xx text and 404 the 4xx text; a code below 400 throws, which
            // terminates the returned stream with that error.
            if (code >= 500) {
              return context.getString(R.string.channel_recipients_error_description_http_5xx);
            } else if (code >= 400) {
              return context.getString(R.string.channel_recipients_error_description_http_4xx);
            } else {
              throw new IllegalArgumentException("code == " + code);
            }
          } else {
            return context.getString(R.string.channel_recipients_error_description_general);
          }
        });
  }

  @Override
  public Observable<Boolean> isGreedyLayoutObservable() {
    // Greedy when the current data source holds exactly one row, for example just this error row.
    // switchMap follows the newest collection model.
    return parentViewModel.collectionViewModelObservable()
        .switchMap(UserListsCollectionViewModel::dataSourceObservable)
        .map(dataSource -> CollectionUtils.size(dataSource) == 1)
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> isServerErrorObservable() {
    return parentViewModel.errorObservable()
        .filter(RxUtils.nonNull())
        .map(e -> {
          if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // True only for 5xx codes; distinctUntilChanged below suppresses repeated equal flags.
            return code >= 500;
          } else {
            return false;
          }
        })
        .distinctUntilChanged();
  }

  @Override
  public void action() {
    // Retries by asking the parent view model to fetch the users again.
    parentViewModel.fetchUsers();
  }
}
