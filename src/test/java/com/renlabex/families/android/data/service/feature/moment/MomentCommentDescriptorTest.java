package com.renlabex.families.android.data.service.feature.moment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Diff identity of moment comments in the activity stream: a comment id is scoped by its moment. */
public class MomentCommentDescriptorTest {

    @Test
    public void sameCommentIdUnderTwoMomentsDiffsAsTwoItems() {
        assertNotEquals(new MomentCommentDescriptor("c1", "m1").getDiffId(),
                new MomentCommentDescriptor("c1", "m2").getDiffId());
        assertEquals(new MomentCommentDescriptor("c1", "m1").getDiffId(),
                new MomentCommentDescriptor("c1", "m1").getDiffId());
        assertEquals("m1", new MomentDescriptor("m1").getDiffId());
    }
}
