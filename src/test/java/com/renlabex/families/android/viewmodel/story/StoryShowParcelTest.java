/*
 * Checks that StoryShowParcel.from prefers saved state over the launching intent's extras. An
 * empty saved bundle falls through to the intent, and nothing in either gives null. Bundles pass
 * through a Parcel first, so values must survive real serialisation.
 */
package com.renlabex.families.android.viewmodel.story;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Which story the story screen opens: from the saved state, else from the launching intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoryShowParcelTest {

    @Test
    public void savedStateWinsOverIntentAndSurvivesParcelling() {
        StoryShowParcel saved = StoryShowParcel.create(StoryDescriptor.create("m1", "families_moment"), true);
        Intent intent = new Intent().putExtras(
                StoryShowParcel.create(StoryDescriptor.create("s9", "education_story"), false).save(new Bundle()));

        // The intent holds another story, s9, so getting m1 back shows the saved state was read.
        StoryShowParcel restored = StoryShowParcel.from(marshalled(saved.save(new Bundle())), intent);

        assertEquals(saved, restored);
        assertEquals("families_moment", restored.storyDescriptor().type());
    }

    @Test
    public void intentIsUsedWithoutSavedStateAndAnUnknownTypeStaysNull() {
        StoryShowParcel launched = StoryShowParcel.create(StoryDescriptor.create("s9", null), false);
        Intent intent = new Intent().putExtras(marshalled(launched.save(new Bundle())));

        // An empty Bundle, not only null, counts as no saved state.
        StoryShowParcel read = StoryShowParcel.from(new Bundle(), intent);

        assertEquals("s9", read.storyDescriptor().id());
        assertNull(read.storyDescriptor().type());
        assertNull(StoryShowParcel.from(null, new Intent()));
    }

    /**
     * Writes the bundle to a Parcel and reads it back, so the result is a new unparcelled copy.
     */
    private static Bundle marshalled(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds so readBundle starts at what was just written.
        parcel.setDataPosition(0);
        Bundle copy = parcel.readBundle(StoryShowParcelTest.class.getClassLoader());
        // Returns the parcel to the pool; it must not be used after this.
        parcel.recycle();
        return copy;
    }
}
