/*
 * Pairs a tab kind constant with its view model; tabs are built only through the create factory.
 */
package com.renlabex.families.android.viewmodel.timeline;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TimelineTab<ViewModel extends TimelineTabViewModel> {

    public int type() {
        return type;
    }

    public ViewModel viewModel() {
        return viewModel;
    }

    /**
     * Taken from the view model's hashCode, so tabs whose view models have equal hashes share an
     * id.
     */
    public int stableId() {
        return viewModel.hashCode();
    }

    static <ViewModel extends TimelineTabViewModel> TimelineTab<ViewModel> create(@Type int type, ViewModel viewModel) {
        return new TimelineTab<>(type, viewModel);
    }

    /**
     * Restricts the type argument of create and the type field to the three constants below, for
     * lint checks.
     */
    @IntDef({COLLECTION, ROUTINES, PLANS})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }

    public static final int COLLECTION = 0;
    public static final int ROUTINES = 1;
    public static final int PLANS = 2;

    private final @Type int type;
    private final ViewModel viewModel;

    private TimelineTab(@Type int type, ViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

}
