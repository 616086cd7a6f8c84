package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Child;

/**
 * Package-private surface through which an existing-child row asks to merge its child.
 */
interface MergeChildViewModelInternal extends MergeChildViewModel {
    void mergeChild(Child child);
}
