/*
 * Declares the three top-level editor actions, filter, art and text, as constants that each supply
 * a title string and drawable resource and each report that they generate a state. Filter and art
 * ask the view model for a typed state by passing a States key and the expected class, while text
 * gets a legacy state by key instead. ALL gathers them in the order filter, art, text.
 */
package com.renlabex.families.android.eccehomo.model.action;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.FilterState;
import com.renlabex.families.android.eccehomo.model.state.LegacyState;
import com.renlabex.families.android.eccehomo.model.state.SelectArtworkState;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Actions {

    public static final Action ACTION_FILTER = new Action() {
        @Override
        public int titleResId() {
            return R.string.ecce_homo_action_title_filter;
        }

        @Override
        public int drawableResId() {
            return R.drawable.ic_ecce_homo_filter_56dp;
        }

        @Override
        public boolean generatesState() {
            return true;
        }

        @Override
        public FilterState generateState(EcceHomoViewModel model) {
            return model.generateState(States.FILTER, FilterState.class);
        }
    };

    public static final Action ACTION_ART = new Action() {
        @Override
        public int titleResId() {
            return R.string.ecce_homo_action_title_art;
        }

        @Override
        public int drawableResId() {
            return R.drawable.ic_ecce_homo_art_56dp;
        }

        @Override
        public boolean generatesState() {
            return true;
        }

        @Override
        public SelectArtworkState generateState(EcceHomoViewModel model) {
            return model.generateState(States.SELECT_ART, SelectArtworkState.class);
        }
    };

    public static final Action ACTION_TEXT = new Action() {
        @Override
        public int titleResId() {
            return R.string.ecce_homo_action_title_text;
        }

        @Override
        public int drawableResId() {
            return R.drawable.ic_ecce_homo_text_56dp;
        }

        @Override
        public boolean generatesState() {
            return true;
        }

        @Override
        public LegacyState generateState(EcceHomoViewModel model) {
            // Unlike the other two actions, this one goes through the legacy path, so callers
            // receive a LegacyState.
            return model.generateLegacyState(States.SELECT_TEXT);
        }
    };

    /**
     * The unmodifiable wrapper makes add, remove and set throw, so the order filter, art, text
     * stays fixed.
     */
    public static final List<Action> ALL = Collections.unmodifiableList(Arrays.asList(
            ACTION_FILTER,
            ACTION_ART,
            ACTION_TEXT));
}
