package com.renlabex.families.android.viewmodel.timeline.plans;

import com.renlabex.families.android.view.common.PreviewViewModel;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

public interface PlanningCyclesIndexPlanViewModel extends PreviewViewModel, StableIdViewModel {
}
