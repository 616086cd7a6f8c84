/*
 * Contract for one child row in the invite screen: name and avatar, plus a timeline access toggle
 * and an admin toggle, each with checked and enabled streams and a setter.
 */
package com.renlabex.families.android.viewmodel.invite;

import rx.Observable;

@SuppressWarnings("TypeMayBeWeakened")
public interface InviteSomeoneChildViewModel {

    Observable<? extends CharSequence> nameObservable();
    Observable<String> avatarUrlObservable();
    void setTimelineAccessChecked(boolean checked);
    Observable<Boolean> timelineAccessCheckedObservable();
    Observable<Boolean> timelineAccessEnabledObservable();
    void setAdminChecked(boolean checked);
    Observable<Boolean> adminCheckedObservable();
    Observable<Boolean> adminEnabledObservable();

}
