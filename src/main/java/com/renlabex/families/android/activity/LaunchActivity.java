/*
 * Shows the launch layout and at once hands navigation to Routing.routeLaunch. It also opts out of
 * a screen name, app review dialogs and background routing.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Routing;

public final class LaunchActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        Routing.routeLaunch(this);
    }

    @Override protected String getScreenName() {
        return null;
    }

    @Override protected boolean allowsAppReviewDialogs() {
        return false;
    }

    @Override protected boolean allowsBackgroundRouting() {
        return false;
    }
}
