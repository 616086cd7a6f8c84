/*
 * Contract for the settings row that starts inviting someone into the family.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface FamilySettingsInviteViewModel extends BaseViewModel {
    void triggerInviteFamily();
}
