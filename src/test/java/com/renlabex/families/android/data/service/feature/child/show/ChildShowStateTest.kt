/*
 * Tests the editable child state built from a seed child. Trimmed names and family ids in another
 * order count as unchanged, while a new gender or last name counts as a change. The multipart body
 * is written to a buffer and searched as text to check the trimmed values, the gender string and
 * one form part per family id.
 */
package com.renlabex.families.android.data.service.feature.child.show

import android.app.Application
import com.renlabex.families.android.model.entity.Child
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The staged edit of a child: when it counts as changed, and the form it is saved as. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildShowStateTest {

    private val seed = ConcreteChildShowChildPreview(
        Child.builder()
            .setId("c1").setDisplayName("Sam Lee").setFirstName("Sam").setLastName("Lee")
            .setBirthday("2019-03-05").setGender("female")
            .setFamilyIds(listOf("u1", "u2")).setAdminFamilyIds(listOf("u1")).setCentreIds(emptyList())
            .build()
    )

    @Test
    fun surroundingWhitespaceAndReorderedIdsAreNoChange() {
        // "  Sam " trims to Sam, and the reordered ids form the same set as the seed's list, so
        // nothing counts as changed.
        val state = State(seed).copy(firstName = "  Sam ", familyIds = linkedSetOf("u2", "u1"))
        assertFalse(state.hasChanges)
        assertTrue(state.copy(gender = ChildShowGenderOptions.Male).hasChanges)
        assertTrue(state.copy(lastName = "Leigh").hasChanges)
    }

    @Test
    fun savesTrimmedNamesSnakeCaseGenderAndOnePartPerFamilyId() {
        val body = State(seed).copy(firstName = " Sammy ", gender = ChildShowGenderOptions.Undefined).multipartBody
        val text = Buffer().also { body.writeTo(it) }.readUtf8()

        // Each value follows the blank line that ends its part's headers, so this match finds the
        // trimmed first name exactly.
        assertTrue(text.contains("\r\n\r\nSammy\r\n"))
        assertTrue(text.contains("\r\n\r\n2019-03-05\r\n"))
        assertTrue(text.contains("\r\n\r\nundefined\r\n"))
        // The seed has two family ids and one admin id, which gives two repeated family parts and
        // one admin part.
        assertEquals(2, Regex("child\\[family_ids\\]\\[\\]").findAll(text).count())
        assertEquals(1, Regex("child\\[admin_family_ids\\]\\[\\]").findAll(text).count())
    }
}
