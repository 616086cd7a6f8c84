/*
 * Parses a moment and a notification through JsonUtils and checks that snake_case keys reach the
 * entity accessors and that nested objects and lists are built. It also checks that timestamps
 * with a Z suffix, fractional seconds or a numeric offset become the right instants. A round trip
 * through toJson and back must give an equal moment, and so must a round trip through a Parcel.
 */
package com.renlabex.families.android.model.entity;

import android.app.Application;
import android.os.Parcel;

import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** API entities read and written through the app's Gson (snake_case keys, ISO-8601 dates). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityJsonTest {

    /**
     * The fixture mixes an unknown key holding an object, an explicit null text, a date-only field
     * and three timestamp styles, so one parse covers skipping, null handling and each date
     * format.
     */
    private static final String MOMENT = "{\"id\":\"m1\",\"type\":\"families_moment\",\"unknown_key\":{\"a\":[1]},"
        + "\"user\":{\"id\":\"u1\",\"display_name\":\"Ann Lee\",\"first_name\":\"Ann\"},"
        + "\"media\":[{\"id\":\"md1\",\"type\":\"image\",\"original_width\":640,\"original_height\":480}],"
        + "\"reactions\":[{\"id\":\"r1\",\"moment_id\":\"m1\",\"type\":\"sticker\",\"text\":null,"
        + "\"sticker\":{\"id\":\"s1\",\"label\":\"Star\",\"icon_url\":\"http://h/s.png\",\"icon_thumb_url\":\"http://h/t.png\"},"
        + "\"permissions\":{\"edit\":false,\"delete\":true},\"created_at\":\"2021-03-04T05:06:07Z\"}],"
        + "\"reactions_count\":1,\"media_count\":3,\"shared_inclusive\":true,\"shared_with_renlabex\":false,"
        + "\"permissions\":{\"edit\":true,\"delete\":true,\"react_text\":true,\"react_media\":false,\"react_sticker\":true},"
        + "\"likes\":{\"title\":\"1 like\",\"count\":1,\"value\":true},"
        + "\"prompted_responses\":{\"prompts\":[{\"id\":\"p1\",\"display_name\":\"Say hi\"}]},"
        + "\"date\":\"2021-03-04\",\"created_at\":\"2021-03-04T05:06:07.123Z\",\"updated_at\":\"2021-03-04T07:06:07+0200\"}";

    @Test
    public void readsSnakeCaseKeysNestedEntitiesAndDates() {
        Moment moment = JsonUtils.fromJson(MOMENT, Moment.class);

        assertEquals("m1", moment.id());
        assertEquals("Ann Lee", moment.user().displayName());
        // originalWidth and mediaCount return boxed values, so the expected numbers are boxed too.
        assertEquals(Integer.valueOf(640), moment.media().get(0).originalWidth());
        assertEquals(Integer.valueOf(3), moment.mediaCount());
        assertTrue(moment.sharedInclusive());
        assertFalse(moment.permissions().reactMedia());
        assertEquals(1, moment.likes().count());
        assertEquals("Say hi", moment.promptedResponses().prompts().get(0).displayName());
        Reaction reaction = moment.reactions().get(0);
        assertEquals("Star", reaction.sticker().label());
        assertTrue(reaction.permissions().delete());
        // The explicit null in the JSON must reach the accessor as null, not as an empty string.
        assertNull(reaction.text());
        assertEquals(1614834367000L, reaction.createdAt().getTime());
        // The .123 fraction shows up in the last three digits of the millisecond value:
        // 1614834367123, against 1614834367000 for the same second without it.
        assertEquals(1614834367123L, moment.createdAt().getTime());
        // "+0200" is honoured, so 07:06:07+0200 is the same instant as 05:06:07Z.
        assertEquals(1614834367000L, moment.updatedAt().getTime());
    }

    @Test
    public void writesTheKeysItReads() {
        Moment moment = JsonUtils.fromJson(MOMENT, Moment.class);

        String json = JsonUtils.toJson(moment);

        // The expected text has a space after the colon, so this check relies on toJson producing
        // pretty-printed output.
        assertTrue(json.contains("\"shared_with_renlabex\": false"));
        assertTrue(json.contains("\"prompted_responses\""));
        // Reading the written JSON back into an equal moment shows that every field that is read
        // is also written under the same key.
        assertEquals(moment, JsonUtils.fromJson(json, Moment.class));
    }

    @Test
    public void readsANotificationWithItsPayloadAndFallsBackOnUnknownActions() {
        // The action holds a value the enum does not list, and viewed_at is an explicit null.
        Notification notification = JsonUtils.fromJson("{\"id\":\"n1\",\"type\":\"planning_cycle\",\"title\":\"Plan\","
            + "\"created_at\":\"2021-01-01T00:00:00Z\",\"updated_at\":\"2021-01-01T00:00:00Z\",\"viewed_at\":null,"
            + "\"planning_cycle\":{\"action\":\"archived\",\"planning_cycle_id\":\"pc1\"}}", Notification.class);

        assertEquals(Notification.Type.PLANNING_CYCLE, notification.notificationType());
        assertEquals("pc1", notification.planningCycle().planningCycleId());
        // An unrecognised action string maps to UNKNOWN, so the parse neither fails nor yields
        // null.
        assertEquals(NotificationAction.UNKNOWN, notification.planningCycle().notificationAction());
        assertNull(notification.viewedAt());
        assertEquals(new Date(1609459200000L), notification.createdAt());
    }

    @Test
    public void aParcelledMomentKeepsItsNullsAndValues() {
        Moment moment = JsonUtils.fromJson(MOMENT, Moment.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(moment, 0);
        // The position must go back to 0 before reading, or readParcelable would start after the
        // written data.
        parcel.setDataPosition(0);

        Moment read = parcel.readParcelable(Moment.class.getClassLoader());

        assertEquals(moment, read);
        // title is absent from the fixture, so it must come out of the parcel as null rather than
        // a default value.
        assertNull(read.title());
        parcel.recycle();
    }
}
