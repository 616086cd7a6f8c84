/*
 * Drives SimplePaginatedViewModel with a stub service whose next-page flag, error and item count
 * are BehaviorSubjects the test can change, and counts the calls to requestNextPage. The first
 * test pins the trigger position, which follows from the item count and the threshold. The second
 * test shows that a missing next page, a visible error and a cleared view model each stop the
 * request.
 */
package com.renlabex.families.android.ui.paging;

import com.renlabex.families.android.data.service.CountableService;
import com.renlabex.families.android.data.service.DataError;
import com.renlabex.families.android.data.service.HttpError;
import com.renlabex.families.android.data.service.NextPageService;
import com.renlabex.families.android.utility.Optional;

import org.junit.Test;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;

/** When scrolling a paged list asks for the next page. */
public class SimplePaginatedViewModelTest {

    private static final class PageService implements NextPageService, CountableService {
        final BehaviorSubject<Boolean> hasNextPage = BehaviorSubject.createDefault(true);
        final BehaviorSubject<Optional<DataError>> error = BehaviorSubject.createDefault(Optional.empty());
        final BehaviorSubject<Integer> itemCount = BehaviorSubject.createDefault(20);
        /**
         * Counts requestNextPage calls; the stub does nothing else, so this count is all the tests
         * observe.
         */
        int requests;

        @Override public Observable<Boolean> getHasNextPageObservable() { return hasNextPage; }
        /**
         * A page load never reports itself as in progress, so this gate never blocks a request
         * here.
         */
        @Override public Observable<Boolean> getNextPageWorkingObservable() { return Observable.just(false); }
        @Override public Observable<Optional<DataError>> getNextPageErrorObservable() { return error; }
        @Override public Observable<Integer> getItemCountObservable() { return itemCount; }
        @Override public void requestNextPage() { requests++; }
    }

    @Test
    public void requestsTheNextPageOnceTheThresholdFromTheEndIsShown() {
        PageService service = new PageService();
        // 6 is the threshold: with 20 items, the request fires once the last shown position
        // reaches 20 - 6 = 14.
        SimplePaginatedViewModel<PageService> viewModel = new SimplePaginatedViewModel<>(service, 6);

        // Position 13 is one short of 14, so nothing is requested yet.
        viewModel.setLastDisplayedChildPosition(13);
        assertEquals(0, service.requests);

        viewModel.setLastDisplayedChildPosition(14);
        assertEquals(1, service.requests);
    }

    @Test
    public void requestsNothingWithoutANextPageOrWhileAPageErrorIsShown() {
        PageService service = new PageService();
        SimplePaginatedViewModel<PageService> viewModel = new SimplePaginatedViewModel<>(service, 6);

        service.hasNextPage.onNext(false);
        // 19 is the last item and past the threshold, so only the false flag keeps the count at 0.
        viewModel.setLastDisplayedChildPosition(19);
        assertEquals(0, service.requests);

        service.hasNextPage.onNext(true);
        // A next page is available again, but the visible error still blocks the request.
        service.error.onNext(Optional.of(new HttpError(500)));
        viewModel.setLastDisplayedChildPosition(19);
        assertEquals(0, service.requests);

        // The error is removed after onCleared, yet position 19 still requests nothing, so
        // clearing stops the view model from acting on later updates.
        viewModel.onCleared();
        service.error.onNext(Optional.empty());
        viewModel.setLastDisplayedChildPosition(19);
        assertEquals(0, service.requests);
    }
}
