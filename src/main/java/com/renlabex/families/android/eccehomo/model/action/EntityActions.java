/*
 * Declares the two actions for editing an entity, opacity and color, each naming its title string
 * and drawable resource and each generating a state. Both obtain a LegacyState from the view model
 * using their States key, EDIT_ENTITY_OPACITY or EDIT_ENTITY_COLOR. ALL holds them in an
 * unmodifiable list, opacity first.
 */
package com.renlabex.families.android.eccehomo.model.action;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.LegacyState;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EntityActions {

    public static final Action ACTION_EDIT_OPACITY = new Action() {
        @Override
        public int titleResId() {
            return R.string.ecce_homo_action_title_opacity;
        }

        @Override
        public int drawableResId() {
            return R.drawable.ic_ecce_homo_opacity_56dp;
        }

        @Override
        public boolean generatesState() {
            return true;
        }

        @Override
        public LegacyState generateState(EcceHomoViewModel model) {
            // The concrete return type narrows the interface's generic method; the view model
            // chooses the state for this key.
            return model.generateLegacyState(States.EDIT_ENTITY_OPACITY);
        }
    };

    public static final Action ACTION_EDIT_COLOR = new Action() {
        @Override
        public int titleResId() {
            return R.string.ecce_homo_action_title_color;
        }

        @Override
        public int drawableResId() {
            return R.drawable.ic_ecce_homo_color_56dp;
        }

        @Override
        public boolean generatesState() {
            return true;
        }

        @Override
        public LegacyState generateState(EcceHomoViewModel model) {
            return model.generateLegacyState(States.EDIT_ENTITY_COLOR);
        }
    };

    /**
     * Add, remove and set on this list throw.
     */
    public static final List<Action> ALL = Collections.unmodifiableList(Arrays.asList(
            ACTION_EDIT_OPACITY,
            ACTION_EDIT_COLOR));
}
