package com.renlabex.families.android.viewmodel.timeline.plans;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.common.CommonCollectionViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.util.List;

import rx.Observable;

public interface PlanningCyclesIndexCollectionViewModel
    extends BaseViewModel, CommonCollectionViewModel {

    @NonNull
    Observable<Tuple2<List<PlanningCyclesIndexCell<? extends StableIdViewModel>>, DiffUtil.DiffResult>>
        dataSourceObservable();
}
