/*
 * Holds one pair of HMAC strings, one for Android and one for iOS, as an immutable value whose
 * equals, hashCode and toString cover both fields and accept null in either.
 */
package com.renlabex.families.android.model;

public final class IntercomHmacs extends Model {
    public final String androidHmac;
    public final String iosHmac;

    public IntercomHmacs(String androidHmac, String iosHmac) {
        this.androidHmac = androidHmac;
        this.iosHmac = iosHmac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IntercomHmacs that = (IntercomHmacs) o;

        // Either field may be null, and two nulls count as a match.
        if (androidHmac != null ? !androidHmac.equals(that.androidHmac) : that.androidHmac != null) {
            return false;
        }

        return iosHmac != null ? iosHmac.equals(that.iosHmac) : that.iosHmac == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal pairs hash alike.
        int result = androidHmac != null ? androidHmac.hashCode() : 0;
        result = 31 * result + (iosHmac != null ? iosHmac.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output includes both full HMAC values.
        return "IntercomHmacs{" +
                "androidHmac='" + androidHmac + '\'' +
                ", iosHmac='" + iosHmac + '\'' +
                '}';
    }
}
