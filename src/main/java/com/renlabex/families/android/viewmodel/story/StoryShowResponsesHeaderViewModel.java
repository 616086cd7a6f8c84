/*
 * Drives the header above a story's responses. It derives the number of responses still to load, a
 * view state, a title and a count message from the loaded and total counts plus the next-page
 * service. The remaining count is shared through ReplayingShare and feeds both the state and the
 * message. The state also merges the service's has-next-page, working and error streams. loadMore
 * and the nested error view model's action both call requestNextPage on the same service, so
 * loading more and retrying after an error follow one path.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.NextPageService;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderErrorViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderViewModel;
import com.renlabex.families.android.viewmodel.common.ViewState;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class StoryShowResponsesHeaderViewModel extends BaseViewModelImpl implements ResponsesHeaderViewModel, StableIdViewModel {

    private final Observable<Integer> loadedResponsesCountObservable;
    private final Observable<Integer> totalResponsesCountObservable;
    private final Observable<List<ResponsesHeaderItemViewModel>> itemViewModelsObservable;
    private final Observable<Integer> remainingResponsesCountObservable;
    /**
     * Holds ViewState integer codes rather than an enum.
     */
    private final Observable<Integer> stateObservable;
    private final ResponsesHeaderErrorViewModel errorViewModel;
    private final NextPageService nextPageService;

    /**
     * combineLatest waits for each source to emit once, so the remaining count stays silent until
     * both counts arrive. The state waits for all three service streams as well.
     */
    StoryShowResponsesHeaderViewModel(Observable<Integer> loadedResponsesCountObservable,
                                      Observable<Integer> totalResponsesCountObservable,
                                      Observable<List<ResponsesHeaderItemViewModel>> itemViewModels,
                                      NextPageService nextPageService) {
        this.nextPageService = nextPageService;

        this.loadedResponsesCountObservable = loadedResponsesCountObservable;
        this.totalResponsesCountObservable = totalResponsesCountObservable;
        itemViewModelsObservable = itemViewModels;

        // Negative differences clamp to zero: total 10 with 3 loaded gives 7, while 12 loaded of
        // 10 gives 0. Repeats are dropped and the last value is replayed to the state and message
        // streams.
        remainingResponsesCountObservable = Observable.combineLatest(totalResponsesCountObservable, loadedResponsesCountObservable,
                (total, loaded) -> Math.max(total - loaded, 0))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // State codes: ERROR error, LOADING loading, NORMAL more available, EMPTY nothing more
        stateObservable = Observable.combineLatest(Observable.combineLatest(
                nextPageService.hasNextPageObservable(),
                remainingResponsesCountObservable,
                (hasNextPage, remainingCount) -> hasNextPage || (remainingCount > 0))
                .distinctUntilChanged(),
                nextPageService.nextPageWorkingObservable().distinctUntilChanged(),
                nextPageService.nextPageErrorObservable()
                        .map(Optional::isPresent).distinctUntilChanged(),
                (hasNextPageOrRemainingResponses, working, hasError) -> {
                    // An error takes priority over loading, and loading over availability. So
                    // state ERROR holds while the error Optional is present, even if a page is
                    // working.
                    if (hasError) {
                        return ViewState.ERROR;
                    } else if (working) {
                        return ViewState.LOADING;
                    } else if (hasNextPageOrRemainingResponses) {
                        return ViewState.NORMAL;
                    } else {
                        // startWith(EMPTY) also emits this state first, so the header shows nothing
                        // more until all three sources have emitted.
                        return ViewState.EMPTY;
                    }
                })
                .startWith(ViewState.EMPTY)
                .distinctUntilChanged()
                .compose(RxUtils.debounceImmediate(0L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()));

        // Built once, sharing this header's next-page service, so its action and loadMore trigger
        // the same request.
        errorViewModel = new StoryShowResponsesHeaderErrorViewModel(nextPageService);
    }

    @Override
    public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
        // Negative totals count as zero. startWith(true) shows the no-responses title before any
        // count arrives. Totals 0, 3, 5 give the no-responses title once, then the normal title
        // once, as distinctUntilChanged drops the repeats.
        return totalResponsesCountObservable
                .map((responses) -> Math.max(responses, 0) == 0)
                .startWith(true)
                .distinctUntilChanged()
                .map((noResponses) -> {
                    if (noResponses) {
                        return Optional.of(context.getString(R.string.responses_page_title_no_responses));
                    } else {
                        return Optional.of(context.getString(R.string.responses_page_title));
                    }
                })
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<Optional<? extends CharSequence>> messageObservable(Context context) {
        // The value here is the remaining count, not the total. Remaining 4 gives the multiple
        // string formatted with 4, remaining 1 gives the single string, and 0 gives an empty
        // Optional that hides the message.
        return remainingResponsesCountObservable
                .<Optional<? extends CharSequence>>map((total) -> {
                    if (total > 1) {
                        return Optional.of(context.getString(R.string.responses_page_multiple, total));
                    } else if (total == 1) {
                        return Optional.of(context.getString(R.string.responses_page_single));
                    } else {
                        return Optional.empty();
                    }
                })
                .distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<List<ResponsesHeaderItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    @Override
    public Observable<Integer> stateObservable() {
        return stateObservable;
    }

    @Nullable
    @Override
    public ResponsesHeaderErrorViewModel errorViewModel() {
        return errorViewModel;
    }

    @Override
    public void loadMore() {
        // Only asks the service for the next page; the working and error streams report progress
        // back through stateObservable.
        nextPageService.requestNextPage();
    }

    @Override
    public int stableId() {
        // The id comes from this header's own hashCode, not from its counts.
        return hashCode();
    }

    /**
     * Shows fixed error and action text, and its action repeats the next-page request that failed.
     */
    private static final class StoryShowResponsesHeaderErrorViewModel extends BaseViewModelImpl implements ResponsesHeaderErrorViewModel {

        private final NextPageService nextPageService;

        private StoryShowResponsesHeaderErrorViewModel(NextPageService nextPageService) {
            this.nextPageService = nextPageService;
        }

        @Override
        public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
            return Observable.just(Optional.of(context.getString(R.string.responses_page_error_message)));
        }

        @Override
        public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
            return Observable.just(Optional.of(context.getString(R.string.responses_page_error_action)));
        }

        @Override
        public void action() {
            nextPageService.requestNextPage();
        }
    }

}
