/*
 * Invite row whose trigger emits an invite routing request, a tuple of Routing.INVITE and a null
 * second element, on the routing subject inherited from the base view model.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class FamilySettingsInviteViewModelImpl extends BaseViewModelImpl implements FamilySettingsInviteViewModel {

    @Override public void triggerInviteFamily() {
        routingRequestedSubject.onNext(Tuple.create(Routing.INVITE, null));
    }
}
