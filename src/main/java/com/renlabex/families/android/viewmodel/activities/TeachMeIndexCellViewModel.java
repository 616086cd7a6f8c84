/*
 * Lets each list row report whether another row is the same item and whether it shows the same
 * contents, which the list diff relies on.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface TeachMeIndexCellViewModel extends BaseViewModel {

    boolean same(TeachMeIndexCellViewModel other);

    boolean sameContents(TeachMeIndexCellViewModel other);
}
