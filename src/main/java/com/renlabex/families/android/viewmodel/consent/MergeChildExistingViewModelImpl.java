/*
 * Represents one existing child offered for merging; it shows the child's name and, on merge,
 * passes that child to the parent view model's mergeChild.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class MergeChildExistingViewModelImpl extends BaseViewModelImpl
        implements MergeChildExistingViewModel {

    private final MergeChildViewModelInternal parentViewModel;
    private final Child child;

    MergeChildExistingViewModelImpl(Child child, MergeChildViewModelInternal viewModel) {
        this.child = child;
        this.parentViewModel = viewModel;
    }

    @Override
    public CharSequence childName() {
        // Same name rule as the consent screen: whichever of first name and display name
        // Objects.firstNonNull returns.
        return String.valueOf(Objects.firstNonNull(child.firstName(), child.displayName()));
    }

    @Override
    public void merge() {
        parentViewModel.mergeChild(child);
    }

}
