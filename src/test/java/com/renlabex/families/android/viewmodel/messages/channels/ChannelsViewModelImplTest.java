/*
 * Drives ChannelsViewModelImpl through its setters and channel events and reads the cell list it
 * emits. That list is a spinner first, then an empty-state cell or channel cells followed by a
 * next-page cell, with error cells and reordering on top. Next-page and first-page load requests
 * are read from their own observables through TestSubscribers.
 */
package com.renlabex.families.android.viewmodel.messages.channels;

import android.app.Application;

import com.renlabex.families.android.model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The conversations list: what it shows, how it pages and how channel changes reorder it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelsViewModelImplTest {

    /**
     * Only id, title, name and updatedAt differ between channels; the created date and type are
     * fixed.
     */
    private static Channel channel(String id, long updatedAt) {
        return new Channel(id, 2, "Title " + id, "Name " + id, "Last message", null, 0, null, 0,
                new Date(0), new Date(updatedAt), Channel.TYPE_CONVERSATION, null, null, null);
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets its own subscriber.
     */
    private final TestSubscriber<List<? extends ChannelCellViewModel>> dataSource = new TestSubscriber<>();

    /** The list the adapter shows: the latest one emitted to a subscriber kept from the start. */
    private List<? extends ChannelCellViewModel> cells(ChannelsViewModelImpl viewModel) {
        // Subscribes on the first call only, while nothing has arrived; later calls read what that
        // subscription has collected since.
        if (!dataSource.isUnsubscribed() && dataSource.getOnNextEvents().isEmpty()) {
            viewModel.dataSourceObservable().subscribe(dataSource);
        }
        List<List<? extends ChannelCellViewModel>> events = dataSource.getOnNextEvents();
        return events.get(events.size() - 1);
    }

    private static String title(ChannelCellViewModel cell) {
        // The cast fails for any cell that is not a channel, so pass only channel cells; the
        // context argument is null here.
        return String.valueOf(((ChannelViewModel) cell).titleObservable(null).toBlocking().first());
    }

    @Test
    public void showsASpinnerThenTheChannelsOrTheEmptyState() {
        ChannelsViewModelImpl viewModel = ChannelsViewModelImpl.with(null);
        assertTrue(cells(viewModel).get(0) instanceof ChannelsIndeterminateViewModel);

        // An empty first page replaces the spinner with a single empty-state cell.
        viewModel.setChannels(Collections.emptyList());
        assertEquals(1, cells(viewModel).size());
        assertTrue(cells(viewModel).get(0) instanceof ChannelsEmptyViewModel);

        viewModel.setChannels(Arrays.asList(channel("a", 2000), channel("b", 1000)));
        List<? extends ChannelCellViewModel> cells = cells(viewModel);
        // Two channels plus the trailing next-page cell make three.
        assertEquals(3, cells.size());
        assertEquals("Title a", title(cells.get(0)));
        assertEquals("Title b", title(cells.get(1)));
        assertTrue(cells.get(2) instanceof ChannelsNextPageViewModel);
    }

    @Test
    public void aFirstPageErrorIsFullPageUntilChannelsAreShownAndRetryReloads() {
        ChannelsViewModelImpl viewModel = ChannelsViewModelImpl.with(null);
        TestSubscriber<Void> loads = new TestSubscriber<>();
        viewModel.loadFirstPageObservable().subscribe(loads);

        viewModel.setFirstPageError(new RuntimeException("offline"));
        ChannelsErrorViewModel error = (ChannelsErrorViewModel) cells(viewModel).get(0);
        assertEquals(1, cells(viewModel).size());
        // With no channels shown, the error fills the page.
        assertEquals(Boolean.TRUE, error.isFullPageErrorObservable().toBlocking().first());

        error.retryFirstPage();
        // One load was already counted before the retry, so retryFirstPage makes it two, and the
        // list falls back to the spinner.
        assertEquals(2, loads.getValueCount());
        assertTrue(cells(viewModel).get(0) instanceof ChannelsIndeterminateViewModel);

        viewModel.setChannels(Collections.singletonList(channel("a", 1000)));
        viewModel.setFirstPageError(new RuntimeException("offline"));
        assertEquals(3, cells(viewModel).size());
        // The earlier error view model, still held in error, now reports false, so the flag
        // follows the list's state rather than being fixed when the cell was made.
        assertEquals(Boolean.FALSE, error.isFullPageErrorObservable().toBlocking().first());
    }

    @Test
    public void asksForTheNextPageBeforeTheOldestChannelOnlyWhenIdle() {
        ChannelsViewModelImpl viewModel = ChannelsViewModelImpl.with(null);
        TestSubscriber<Date> pages = new TestSubscriber<>();
        viewModel.loadNextPageObservable().subscribe(pages);

        viewModel.nextPage();
        viewModel.setChannels(Arrays.asList(channel("a", 2000), channel("b", 1000)));
        viewModel.setWorking(true);
        // While working, nextPage is ignored, as it was before any channels existed.
        viewModel.nextPage();
        viewModel.setWorking(false);
        viewModel.nextPage();
        // Only the idle call gets through; it asks for the page before 1000, the updatedAt of b,
        // the oldest channel.
        pages.assertValues(new Date(1000));

        // An empty appended page ends paging: later nextPage calls emit nothing, and the next-page
        // cell at index 2 shows STATE_NONE.
        viewModel.appendChannels(Collections.emptyList());
        viewModel.nextPage();
        pages.assertValueCount(1);
        assertEquals(Integer.valueOf(ChannelsNextPageViewModel.STATE_NONE),
                ((ChannelsNextPageViewModel) cells(viewModel).get(2)).stateObservable().toBlocking().first());
    }

    @Test
    public void newActivityMovesAChannelToTheTopAndDeletionRemovesIt() {
        ChannelsViewModelImpl viewModel = ChannelsViewModelImpl.with(null);
        viewModel.setChannels(Arrays.asList(channel("a", 3000), channel("b", 2000), channel("c", 1000)));

        // Trace: c moves up at 4000 (c, a, b); b keeps 2000 and stays; deleting a leaves c, b; d
        // at 5000 goes first, giving d, c, b plus the next-page cell.
        viewModel.channelUpdated(channel("c", 4000));
        viewModel.channelUpdated(channel("b", 2000));
        viewModel.channelDeleted(channel("a", 3000));
        viewModel.channelAdded(channel("d", 5000));

        List<? extends ChannelCellViewModel> cells = cells(viewModel);
        assertEquals(4, cells.size());
        assertEquals("Title d", title(cells.get(0)));
        assertEquals("Title c", title(cells.get(1)));
        assertEquals("Title b", title(cells.get(2)));
    }
}
