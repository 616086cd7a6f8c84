/*
 * Checks that a TextEntity written into a Parcel as a Serializable and read back keeps its text,
 * position and colour.
 */
package com.renlabex.families.android.eccehomo.model.entity;

import android.os.Parcel;

import com.renlabex.families.android.eccehomo.model.text.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextEntityTest {

    /** The editor's saved state writes the text being edited as a Serializable; it comes back where it was. */
    @Test
    public void textBeingEditedSurvivesSavedState() {
        // The colour has a full alpha byte, so as a Java int it is negative; the comparison on
        // restore still matches it exactly.
        TextEntity entity = new TextEntity("t1", 0xFF1D3557, new Font("classic", "Classic",
                new Font.Typeface("fonts/classic.ttf")), "Hello");
        entity.setX(0.2f);
        entity.setY(0.7f);
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable(entity);
        // Writing leaves the position at the end of the data, so it is rewound before reading
        // back.
        parcel.setDataPosition(0);
        TextEntity restored = (TextEntity) parcel.readSerializable();
        parcel.recycle();
        assertEquals("Hello", restored.getText());
        // A delta of 0 demands the exact float back.
        assertEquals(0.2f, restored.getX(), 0f);
        assertEquals(0.7f, restored.getY(), 0f);
        assertEquals(0xFF1D3557, restored.getColor());
    }
}
