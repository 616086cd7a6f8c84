/*
 * Checks the English message that defaultError builds from an error object and a phrase naming
 * what was being done. The message is the phrase plus "failed", followed by a reason for HTTP and
 * connection errors. A general error with no cause gives only the phrase and a full stop.
 */
package com.renlabex.families.android.ui;

import android.app.Application;
import android.content.Context;

import com.renlabex.families.android.data.service.GeneralError;
import com.renlabex.families.android.data.service.HttpError;
import com.renlabex.families.android.data.service.IOError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** The error text a screen shows for a failed request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataErrorStringsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namesTheFailedActivityAndTheReasonTheUserCanActOn() {
        assertEquals("Loading the centre failed: it could not be found",
                DataErrorStringsKt.defaultError(new HttpError(404), context, "Loading the centre"));
        // A status without its own wording, such as 418, falls back to a sentence that quotes the
        // number.
        assertEquals("Loading the centre failed: the server answered with error 418",
                DataErrorStringsKt.defaultError(new HttpError(418), context, "Loading the centre"));
        // An IOException, here one with no message, is reported as a lack of internet connection.
        assertEquals("Loading the centre failed: there is no internet connection",
                DataErrorStringsKt.defaultError(new IOError(new IOException()), context, "Loading the centre"));
    }

    @Test
    public void namesOnlyTheActivityWhenTheReasonMeansNothingToTheUser() {
        // A GeneralError holding null ends the sentence at "failed." with no colon and no reason.
        assertEquals("Loading the centre failed.",
                DataErrorStringsKt.defaultError(new GeneralError(null), context, "Loading the centre"));
    }
}
