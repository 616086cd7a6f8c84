/*
 * Checks how TeachMeIndexFooterViewModelImpl turns two streams into a footer state and an error
 * message: whether another page exists, and the last page-load error. The proxy passed to the
 * footer returns hasNextPage for hasNextPageObservable and pageError for every other method. Each
 * test drives the footer only by pushing values into those two subjects.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.observers.TestSubscriber;
import rx.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;

/** The footer of the teach-me list while the next page of videos loads or fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeachMeIndexFooterViewModelImplTest {

    /**
     * Starts at true, so a subscriber first sees a list that still has a page to load.
     */
    private final BehaviorSubject<Boolean> hasNextPage = BehaviorSubject.create(true);
    /**
     * Starts at null, which the assertions treat as no error; the cast selects the create overload
     * that takes a default value.
     */
    private final BehaviorSubject<Throwable> pageError = BehaviorSubject.create((Throwable) null);

    private final TeachMeIndexFooterViewModelImpl footer = new TeachMeIndexFooterViewModelImpl(
            (TeachMeIndexViewModelInternal) Proxy.newProxyInstance(
                    TeachMeIndexViewModelInternal.class.getClassLoader(),
                    new Class<?>[]{TeachMeIndexViewModelInternal.class},
                    (proxy, method, args) -> method.getName().equals("hasNextPageObservable") ? hasNextPage : pageError));

    @Test
    public void aPageErrorWinsOverAPendingNextPage() {
        TestSubscriber<Integer> states = new TestSubscriber<>();
        footer.stateObservable().subscribe(states);
        // Trace: (true, null) gives INDETERMINATE on subscribe; the error gives ERROR even with a
        // page pending; clearing it gives INDETERMINATE; hasNextPage false then gives NONE.
        pageError.onNext(new RuntimeException("offline"));
        pageError.onNext(null);
        hasNextPage.onNext(false);
        states.assertValues(TeachMeIndexFooterViewModel.STATE_INDETERMINATE, TeachMeIndexFooterViewModel.STATE_ERROR,
                TeachMeIndexFooterViewModel.STATE_INDETERMINATE, TeachMeIndexFooterViewModel.STATE_NONE);
    }

    @Test
    public void anHttpErrorShowsItsStatusCode() {
        Application context = RuntimeEnvironment.getApplication();
        String title = context.getString(com.renlabex.families.android.R.string.teach_me_next_error_title);
        // An HttpException built from a 503 response carries that code, which the message appends
        // in brackets after the title.
        pageError.onNext(new HttpException(Response.error(503, ResponseBody.create("", MediaType.parse("text/plain")))));
        assertEquals(title + " (503)", footer.errorMessageObservable(context).toBlocking().first().toString());
        // A plain exception has no status code, so only the title is expected.
        pageError.onNext(new RuntimeException("offline"));
        assertEquals(title, footer.errorMessageObservable(context).toBlocking().first().toString());
    }
}
