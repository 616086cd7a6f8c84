/*
 * Immutable holder for the single invitation that the invite-acceptance screen restores from; it
 * rejects null and defines equality and hashing by that invitation alone, leaving parceling to its
 * subclass.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.Invitation;

abstract class $AutoValue_InviteAcceptanceViewModelImpl_Parcel extends InviteAcceptanceViewModelImpl.Parcel {

    private final Invitation invitation;

    $AutoValue_InviteAcceptanceViewModelImpl_Parcel(
            Invitation invitation) {
        if (invitation == null) {
            throw new NullPointerException("Null invitation");
        }
        this.invitation = invitation;
    }

    @Override
    Invitation invitation() {
        return invitation;
    }

    @Override
    public String toString() {
        return "Parcel{"
                + "invitation=" + invitation
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any InviteAcceptanceViewModelImpl.Parcel through its accessor, so two holders of
        // equal invitations are equal.
        if (o instanceof InviteAcceptanceViewModelImpl.Parcel) {
            InviteAcceptanceViewModelImpl.Parcel that = (InviteAcceptanceViewModelImpl.Parcel) o;
            return (this.invitation.equals(that.invitation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one field the result is 1000003 ^ invitation hash; an invitation hashing to 0 gives
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= invitation.hashCode();
        return h;
    }

}
