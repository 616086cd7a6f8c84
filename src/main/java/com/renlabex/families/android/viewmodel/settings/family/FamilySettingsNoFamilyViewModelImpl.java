/*
 * Row with no behaviour of its own beyond the base view model, used as the empty-state entry.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class FamilySettingsNoFamilyViewModelImpl extends BaseViewModelImpl implements FamilySettingsNoFamilyViewModel {

}
