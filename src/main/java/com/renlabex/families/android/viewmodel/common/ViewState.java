package com.renlabex.families.android.viewmodel.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An interface used to indicate the state of a view.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ViewState {

    /**
     * The usual state.
     */
    int NORMAL = 0;

    /**
     * There is nothing to show.
     */
    int EMPTY = 1;

    /**
     * The screen is loading.
     */
    int LOADING = 2;

    /**
     * The screen is disabled.
     */
    int DISABLED = 3;

    /**
     * The screen is in error.
     */
    int ERROR = 4;
}
