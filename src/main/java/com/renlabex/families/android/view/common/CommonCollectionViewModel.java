/*
 * Receives the adapter position of the last child that a collection view has displayed.
 */
package com.renlabex.families.android.view.common;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface CommonCollectionViewModel extends BaseViewModel {
    void setLastDisplayedChildPosition(int position);
}
