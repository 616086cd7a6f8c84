/*
 * Marker contract for the row shown when no family members qualify.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface FamilySettingsNoFamilyViewModel extends BaseViewModel {
}
