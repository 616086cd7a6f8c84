/*
 * Immutable holder for the invitation and target child that the consent screen restores from.
 * Construction rejects nulls, and toString, equals and hashCode depend only on the two field
 * values. The concrete subclass adds the Android parceling.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Invitation;

abstract class $AutoValue_ConsentViewModelImpl_Parcel extends ConsentViewModelImpl.Parcel {

    private final Invitation invitation;
    private final Child targetChild;

    $AutoValue_ConsentViewModelImpl_Parcel(
            Invitation invitation,
            Child targetChild) {
        // Both fields are rejected when null, so equals and hashCode can dereference them without
        // checks.
        if (invitation == null) {
            throw new NullPointerException("Null invitation");
        }
        this.invitation = invitation;
        if (targetChild == null) {
            throw new NullPointerException("Null targetChild");
        }
        this.targetChild = targetChild;
    }

    @Override
    Invitation invitation() {
        return invitation;
    }

    @Override
    Child targetChild() {
        return targetChild;
    }

    @Override
    public String toString() {
        return "Parcel{"
                + "invitation=" + invitation
                + ", targetChild=" + targetChild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ConsentViewModelImpl.Parcel and compares through its accessors, so equality
        // depends on field values only, not on the concrete class.
        if (o instanceof ConsentViewModelImpl.Parcel) {
            ConsentViewModelImpl.Parcel that = (ConsentViewModelImpl.Parcel) o;
            return (this.invitation.equals(that.invitation()))
                    && (this.targetChild.equals(that.targetChild()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((1 * 1000003) ^ invitation hash) * 1000003 ^ child hash in wrapping int
        // arithmetic; field order matters, so swapped values give a different result.
        int h = 1;
        h *= 1000003;
        h ^= invitation.hashCode();
        h *= 1000003;
        h ^= targetChild.hashCode();
        return h;
    }

}
