/*
 * Extends UserService with Rx streams for the active user's children, invitations, announcements
 * and purchases. It also adds calls that set the active children, or add one by descriptor or by
 * renlabexId.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.Invitation
import com.renlabex.families.android.model.entity.UserAnnouncement
import com.renlabex.families.android.model.entity.UserPurchases
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface FamiliesUserService : UserService {
    fun getActiveChildrenObservable(): Observable<List<Child>>

    /**
     * Optional wrapping lets these streams signal an absent value, since RxJava 3 forbids null
     * items.
     */
    fun getActiveUserInvitationsObservable(): Observable<Optional<List<Invitation>>>

    fun getActiveUserAnnouncementsObservable(): Observable<Optional<List<UserAnnouncement>>>

    fun getActiveUserPurchasesObservable(): Observable<Optional<UserPurchases>>

    fun setActiveChildren(children: List<ChildDescriptor>)

    fun appendActiveChild(childDescriptor: ChildDescriptor)

    fun appendActiveRenlabexChild(renlabexId: String)
}
