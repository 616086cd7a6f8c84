/*
 * Tests the per-session notification database in two ways. Notifications parsed from JSON are
 * written with an insertion index, then read back ordered by that index with nested fields and
 * timestamps intact, and finally deleted. Opening two session ids gives two independent databases.
 * Each opened database comes paired with a Closeable, which the test closes at the end.
 */
package com.renlabex.families.android.data.persistence.database;

import android.app.Application;

import com.renlabex.families.android.Database;
import com.renlabex.families.android.model.entity.Notification;
import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import kotlin.Pair;
import notification.data.NotificationQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The per-session notification cache of the activity stream (SQLDelight schema, queries and adapters). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQLiteDatabaseOpenHelperTest {

    /**
     * Builds a notification from JSON and puts the payload under a key named after the type, so a
     * moment notification carries a moment object and a story one carries a story object.
     */
    private static Notification notification(String id, String type, String payload) {
        return JsonUtils.fromJson("{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"T " + id + "\","
            + "\"profile_medium\":{\"id\":\"md-" + id + "\",\"thumb_url\":\"http://h/" + id + ".png\"},"
            + "\"created_at\":\"2021-01-01T10:00:00.250Z\",\"updated_at\":\"2021-01-02T10:00:00Z\","
            + "\"" + type + "\":" + payload + "}", Notification.class);
    }

    @Test
    public void storesNotificationsInInsertionOrderAndReadsThemBack() throws IOException {
        SQLiteDatabaseOpenHelper helper = new SQLiteDatabaseOpenHelper(RuntimeEnvironment.getApplication(), JsonUtils.gson());
        Pair<Database, Closeable> opened = helper.openDatabase("session-1");
        NotificationQueries queries = opened.getFirst().getNotificationQueries();

        // MAX over an empty table is null.
        assertNull(queries.maxInsertionIndex().executeAsOne().getMAX());
        queries.insertNotification(notification("b", "moment", "{\"action\":\"created\",\"moment_id\":\"m9\"}").toDatabaseValue(1));
        // Inserted second but with index 0, so index() lists it first; rows come back by insertion
        // index, not by write order.
        queries.insertNotification(notification("a", "story", "{\"action\":\"commented\",\"story_id\":\"s1\"}").toDatabaseValue(0));

        List<notification.data.Notification> rows = queries.index().executeAsList();
        assertEquals(2, rows.size());
        notification.data.Notification first = rows.get(0);
        assertEquals("a", first.getId());
        assertEquals("s1", first.getStory().storyId());
        // Only the field named by the type is filled, so the story row has no moment.
        assertNull(first.getMoment());
        assertNull(first.getViewed_at());
        // The .250 fraction of created_at survives as the last three digits of the millisecond
        // value.
        assertEquals(1609495200250L, first.getCreated_at().getTime());
        assertEquals("http://h/a.png", first.getProfile_medium().thumbUrl());
        assertEquals("m9", rows.get(1).getMoment().momentId());
        // The largest index comes back as a string, not as a number.
        assertEquals("1", queries.maxInsertionIndex().executeAsOne().getMAX());

        queries.deleteAll();
        assertTrue(queries.index().executeAsList().isEmpty());
        opened.getSecond().close();
    }

    @Test
    public void eachSessionHasItsOwnDatabase() throws IOException {
        SQLiteDatabaseOpenHelper helper = new SQLiteDatabaseOpenHelper(RuntimeEnvironment.getApplication(), JsonUtils.gson());
        Pair<Database, Closeable> one = helper.openDatabase("one");
        one.getFirst().getNotificationQueries()
            .insertNotification(notification("a", "note", "{\"action\":\"created\",\"note_id\":\"n1\"}").toDatabaseValue(0));

        Pair<Database, Closeable> two = helper.openDatabase("two");

        // Session two sees none of session one's rows, and session one's row is still there after
        // two is opened.
        assertTrue(two.getFirst().getNotificationQueries().index().executeAsList().isEmpty());
        assertEquals(1, one.getFirst().getNotificationQueries().index().executeAsList().size());
        one.getSecond().close();
        two.getSecond().close();
    }
}
