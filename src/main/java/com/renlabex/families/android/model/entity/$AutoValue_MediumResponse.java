/*
 * Holds one non-null Media value as an immutable response, rejecting null at construction so
 * toString, equals and hashCode can use the field directly; equality accepts any MediumResponse,
 * comparing only medium().
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_MediumResponse extends MediumResponse {

    private final Media medium;

    $AutoValue_MediumResponse(
            Media medium) {
        if (medium == null) {
            throw new NullPointerException("Null medium");
        }
        this.medium = medium;
    }

    @Override
    public Media medium() {
        return medium;
    }

    @Override
    public String toString() {
        return "MediumResponse{"
                + "medium=" + medium
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MediumResponse) {
            MediumResponse that = (MediumResponse) o;
            return this.medium.equals(that.medium());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fixed seed is XORed with the field's hash: when medium.hashCode() is 0 the result is
        // 1000003.
        int h = 1000003;
        h ^= medium.hashCode();
        return h;
    }

}
