/*
 * Turns the errors reported by a CountableWorkService into the texts, image and layout flag of an
 * error state. Present errors are unwrapped into one replayed stream, and title, description and
 * image each map over it, choosing HTTP-specific or general wording and artwork. When the view
 * model sits in a collection, whether it fills the page depends on the item count. The action asks
 * the service to refresh.
 */
package com.renlabex.families.android.viewmodel.state;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Func1;

public final class CommonErrorViewModel extends BaseViewModelImpl implements
    ErrorViewModel, StableIdViewModel {

  private final CountableWorkService countableWorkService;
  private final Observable<Throwable> errorObservable;
  private final int failingActionStringResId;
  /**
   * When true, the error takes the full page only while the collection has no items; otherwise it
   * always does.
   */
  private final boolean existsInCollection;

  public CommonErrorViewModel(@NonNull CountableWorkService countableWorkService,
      @StringRes int failingActionStringResId) {
    // Defaults to being part of a collection, so the full-page flag tracks the item count.
    this(countableWorkService, failingActionStringResId, true /* existsInCollection */);
  }

  public CommonErrorViewModel(@NonNull CountableWorkService countableWorkService,
      @StringRes int failingActionStringResId,
      boolean existsInCollection) {
    this.countableWorkService = countableWorkService;
    this.failingActionStringResId = failingActionStringResId;
    this.existsInCollection = existsInCollection;
    // The flatMap drops empty Optionals. ReplayingShare keeps one upstream subscription for all
    // the mapped streams and replays the latest error to late subscribers, such as a view that
    // binds after the error arrived.
    this.errorObservable =
        countableWorkService.errorObservable()
            .flatMap(o -> o.map(Observable::just).orElse(Observable.empty()))
            .compose(ReplayingShare.instance())
            .compose(RxUtils.shortcutObserveOnMain());
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> titleObservable(
      @NonNull Context context) {
    return errorObservable.map(new Func1<Throwable, String>() {
      @Override public String call(Throwable t) {
        if (t != null) {
          if (t instanceof HttpException) {
            final int code = ((HttpException) t).code();
            // An HttpException with code 503 gives the HTTP title formatted with 503; any other
            // Throwable gives the general title.
            return context.getString(R.string.common_error_title_http, code);
          } else {
            return context.getString(R.string.common_error_title_general);
          }
        }
        return null;
      }})
      .distinctUntilChanged()
      .map(Optional::ofNullable);
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> descriptionObservable(
      @NonNull Context context) {
    return errorObservable.map(new Func1<Throwable, String>() {
      @Override public String call(Throwable t) {
        if (t != null) {
          if (t instanceof HttpException) {
            final int code = ((HttpException) t).code();

            // Codes of 500 and above, and codes from 400 to 499, each pick a wording that embeds
            // the failing action's text. A 302 throws inside map, which RxJava delivers to the
            // subscriber as onError, ending the stream.
            if (code >= 500) {
              return context.getString(R.string.common_error_description_http_5xx,
                  context.getString(failingActionStringResId));
            } else if (code < 400) {
              throw new IllegalArgumentException("Unexpected http code " + code);
            } else {
              return context.getString(R.string.common_error_description_http_4xx,
                  context.getString(failingActionStringResId));
            }
          } else {
            return context.getString(R.string.common_error_description_general);
          }
        }
        return null;
      }})
      .distinctUntilChanged()
      .map(Optional::ofNullable);
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> actionObservable(@NonNull
      Context context) {
    return Observable.just(Optional.of(context.getString(R.string.common_error_action)));
  }

  @NonNull @Override public Observable<Optional<Integer>> imageResObservable() {
    return errorObservable.map(new Func1<Throwable, Integer>() {
      @Override public Integer call(Throwable t) {
        // Only HTTP codes of 500 or more get the server-error image. A 404 and any non-HTTP error
        // share the other drawable, so distinctUntilChanged suppresses the repeat when a 404
        // follows a timeout.
        if (t instanceof HttpException && ((HttpException) t).code() >= 500) {
          return R.drawable.ic_moments_server_error;
        } else {
          return R.drawable.ic_community_error;
        }}})
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @NonNull @Override public Observable<Boolean> isFullPageObservable() {
    if (existsInCollection) {
      // Item counts 3, 0, 0, 2 become false, true, false, because zero means the error fills the
      // page and repeated values are dropped.
      return countableWorkService.itemCountObservable()
          .map(count -> count == 0)
          .distinctUntilChanged()
          .compose(RxUtils.shortcutObserveOnMain());
    } else {
      return Observable.just(true);
    }
  }

  @Override public int stableId() {
    return hashCode();
  }

  @Override public void action() {
    countableWorkService.refresh();
  }

}
