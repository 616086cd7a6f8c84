package com.renlabex.families.android.view.comment;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renlabex.families.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** The comment box's prompt, whose label is narrowed while it still fits in two lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentInputPromptViewTest {

    /** A prompt too short to wrap past two lines at any width is measured all the same. */
    @Test
    public void shortPromptIsMeasured() throws Exception {
        View prompt = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.comment_input_prompt, null);
        ((TextView) prompt.findViewById(R.id.label)).setText("OK");
        // Measured on its own thread, so that a measure that never ends fails the test instead of hanging it.
        Thread measure = new Thread(() -> prompt.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)));
        measure.setDaemon(true);
        measure.start();
        measure.join(10000);
        assertFalse("measuring the prompt never ended", measure.isAlive());
    }
}
