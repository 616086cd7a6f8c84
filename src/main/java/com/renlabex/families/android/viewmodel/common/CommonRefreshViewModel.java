/*
 * Defines a pull-to-refresh model over a work service. Simple passes the service's working flag
 * and refresh through unchanged. Counted shows progress only when work is running and items
 * already exist, and smooths the flag over 300 ms on the main thread.
 */
package com.renlabex.families.android.viewmodel.common;

import androidx.annotation.NonNull;

import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.WorkService;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public interface CommonRefreshViewModel extends BaseViewModel {
    @NonNull Observable<Boolean> refreshingObservable();

    void refresh();

    class Simple extends BaseViewModelImpl implements CommonRefreshViewModel {
        @NonNull private final WorkService workService;

        public Simple(@NonNull final WorkService workService) {
            this.workService = workService;
        }

        @NonNull @Override public Observable<Boolean> refreshingObservable() {
            return workService.workingObservable();
        }

        @Override public void refresh() {
            workService.refresh();
        }
    }

    /**
     * refresh is inherited, and since the same service goes to the superclass, it still refreshes
     * countableWorkService.
     */
    class Counted extends Simple {
        @NonNull private final CountableWorkService countableWorkService;

        public Counted(@NonNull final CountableWorkService countableWorkService) {
            super(countableWorkService);
            this.countableWorkService = countableWorkService;
        }

        @NonNull @Override public Observable<Boolean> refreshingObservable() {
            // Each call builds a new chain. The count is reduced to "any items" and de-duplicated,
            // so count changes such as 3 to 4 do not re-emit.
            final Observable<Boolean> hasMoreThanZeroObservable = countableWorkService.itemCountObservable()
                    .map(itemCount -> (itemCount > 0))
                    .distinctUntilChanged();
            // Working with zero items gives false, so progress shows only when refreshing a list
            // that already has content. For example, working true with 0 items gives false, and
            // with 5 items gives true.
            final Observable<Boolean> shouldShowProgressObservable = Observable.combineLatest(
                    countableWorkService.workingObservable(), hasMoreThanZeroObservable,
                    (working, hasMoreThanZero) -> working && hasMoreThanZero)
                    .distinctUntilChanged()
                    .compose(
                            RxUtils.debounceImmediate(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));

            return shouldShowProgressObservable;
        }
    }
}
