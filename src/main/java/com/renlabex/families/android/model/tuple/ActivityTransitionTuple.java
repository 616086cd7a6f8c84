/*
 * Names the four Integer slots of a Tuple4 as activity transition animation ids. The first two
 * slots are appearance enter and exit, and the last two are dismissal enter and exit. Each getter
 * unboxes the matching tuple slot to an int.
 */
package com.renlabex.families.android.model.tuple;

/**
 * Contains animation ids for activity transitions.
 */
public final class ActivityTransitionTuple extends Tuple4<Integer, Integer, Integer, Integer> {
    public ActivityTransitionTuple(Integer appearanceEnterAnimation, Integer appearanceExitAnimation, Integer dismissalEnterAnimation, Integer dismissalExitAnimation) {
        super(appearanceEnterAnimation, appearanceExitAnimation, dismissalEnterAnimation, dismissalExitAnimation);
    }

    /**
     * Returns the appearance enter animation id.
     */
    public int getAppearanceEnterAnimation() {
        // Auto-unboxing makes each of these getters throw NullPointerException if the tuple was
        // built with a null id.
        return getFirst();
    }

    public int getAppearanceExitAnimation() {
        return getSecond();
    }

    public int getDismissalEnterAnimation() {
        return getThird();
    }

    public int getDismissalExitAnimation() {
        return getFourth();
    }
}
