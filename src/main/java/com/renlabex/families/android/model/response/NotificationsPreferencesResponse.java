/*
 * Wraps a single NotificationPreferences value as an immutable response Model. Equality, hash and
 * string form all delegate to that one field. A null field equals only another null field and
 * hashes to 0.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.model.entity.NotificationPreferences;

public final class NotificationsPreferencesResponse extends Model {
    public final NotificationPreferences preferences;

    public NotificationsPreferencesResponse(NotificationPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NotificationsPreferencesResponse that = (NotificationsPreferencesResponse) o;

        // Compares by NotificationPreferences.equals, so two responses are equal exactly when
        // their preferences are, regardless of identity.
        return preferences != null ? preferences.equals(that.preferences) : that.preferences == null;
    }

    @Override
    public int hashCode() {
        return preferences != null ? preferences.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NotificationsPreferencesResponse{" +
                "preferences=" + preferences +
                '}';
    }
}
