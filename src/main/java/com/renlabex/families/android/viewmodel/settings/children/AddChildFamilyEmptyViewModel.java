/*
 * Marker type for the empty family row; it adds no members to the base view model.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface AddChildFamilyEmptyViewModel extends BaseViewModel {

}
