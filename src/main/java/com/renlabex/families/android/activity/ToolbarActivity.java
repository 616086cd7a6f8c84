/*
 * Base class for activities with a support Toolbar. setContentView installs the bound toolbar as
 * the action bar and enables up navigation, and every title set through setTitle is drawn in
 * Roboto-Light by a span. Subclasses can replace the standard title and home area with their own
 * inflated layout. setCustomToolbarLayout reads the action bar and toolbar, so it has to run after
 * setContentView. getCustomToolbarLayout returns null until it has run.
 */
package com.renlabex.families.android.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;

abstract class ToolbarActivity extends BaseActivity {
    /**
     * Assigned by ToolbarActivity_ViewBinding and read by setContentView and
     * setCustomToolbarLayout.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    // Variables
    private View toolbarLayout;

    // Overridden methods
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // This runs after super.setContentView, so the newly inflated layout that holds the
        // toolbar already exists.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            // Fails at once here instead of letting a null action bar surface later in subclasses.
            throw new IllegalStateException("ToolbarActivity doesn't seem to have an action bar");
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sends the current title, such as one taken from the activity label, back through the
        // overriding setTitle so it gets the typeface span as well.
        setTitle(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title clears the title without building a span, since SpannableString needs text.
        if (title != null) {
            SpannableString spannableTitle = new SpannableString(title);

            Typeface typeface = TypefaceUtils.getTypeface("Roboto-Light.ttf");
            CustomTypefaceSpan span = new CustomTypefaceSpan(typeface);

            // The span covers the whole title; for "Lists" it spans 0 to 5. INCLUSIVE_INCLUSIVE
            // extends it over text inserted at either edge.
            spannableTitle.setSpan(span, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            super.setTitle(spannableTitle);
        } else {
            super.setTitle(null);
        }
    }

    // Protected helpers
    protected View getCustomToolbarLayout() {
        return toolbarLayout;
    }

    protected void setCustomToolbarLayout(@LayoutRes int layoutResId) {
        // Assumes setContentView has already made the toolbar the support action bar.
        ActionBar actionBar = getSupportActionBar();
        // Hide the default home arrow
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Hide the default title
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        // Enable the custom layout
        actionBar.setDisplayShowCustomEnabled(true);

        // Set zero padding for toolbar to allow edge to edge stretch
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);

        // Initialise layout with passed in resource id
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false the toolbar supplies layout params, but the view is not added
        // yet, so the addView below adds it exactly once.
        toolbarLayout = inflater.inflate(layoutResId, toolbar, false);

        // Add layout to ToolBar
        toolbar.addView(toolbarLayout);
    }
}
