/*
 * Immutable holder for the one invitation the merge-child screen is restored from; construction
 * rejects null, and toString, equals and hashCode all depend on that invitation only.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Invitation;

abstract class $AutoValue_MergeChildViewModelImpl_Parcel extends MergeChildViewModelImpl.Parcel {

    private final Invitation invitation;

    $AutoValue_MergeChildViewModelImpl_Parcel(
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
        // Any MergeChildViewModelImpl.Parcel with an equal invitation counts as equal, whatever
        // its concrete class.
        if (o instanceof MergeChildViewModelImpl.Parcel) {
            MergeChildViewModelImpl.Parcel that = (MergeChildViewModelImpl.Parcel) o;
            return (this.invitation.equals(that.invitation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Yields 1000003 ^ invitation.hashCode(); e.g. an invitation hash of 3 gives 1000003 ^ 3 =
        // 1000000.
        int h = 1;
        h *= 1000003;
        h ^= invitation.hashCode();
        return h;
    }

}
