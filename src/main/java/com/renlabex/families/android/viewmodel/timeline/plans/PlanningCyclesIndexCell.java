package com.renlabex.families.android.viewmodel.timeline.plans;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PlanningCyclesIndexCell<ViewModel extends StableIdViewModel> implements StableIdProvider {

    public final static int ERROR = 0;
    public final static int LOADING = 1;
    public final static int FOOTER = 2;
    public final static int EMPTY = 3;
    public final static int PLAN = 4;

    @IntDef({ERROR, LOADING, FOOTER, EMPTY, PLAN})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type { }

    private final int type;
    private final ViewModel viewModel;

    public int type() {
        return type;
    }

    public ViewModel viewModel() {
        return viewModel;
    }

    static PlanningCyclesIndexCell<?> create(@Type final int type) {
        return create(type, null);
    }

    static <ViewModel extends StableIdViewModel> PlanningCyclesIndexCell<ViewModel> create(
        @Type final int type,
        @Nullable final ViewModel viewModel
    ) {
        return new PlanningCyclesIndexCell<>(type, viewModel);
    }

    private PlanningCyclesIndexCell(@Type final int type, @Nullable final ViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public int stableId() {
        switch (type) {
            case LOADING:
            case ERROR: return type;
            case FOOTER: return viewModel.stableId();
            case EMPTY: return type;
            case PLAN: return viewModel.stableId();
            default: throw new IllegalStateException("type == " + type);
        }
    }
}
