/*
 * Describes the filter screen state: the filter strip layout and a filter action view in the
 * toolbar, with no overlay and no flags, bound to a FilterViewModel.
 */
package com.renlabex.families.android.eccehomo.model.state;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.filter.FilterViewModel;

public final class FilterState extends State<FilterViewModel> {

    FilterState(FilterViewModel viewModel) {
        super(States.FILTER,
              R.layout.eccehomo_strip_filter,
              R.layout.eccehomo_action_view_filter,
              NO_RESOURCE,
              viewModel);
    }
}
