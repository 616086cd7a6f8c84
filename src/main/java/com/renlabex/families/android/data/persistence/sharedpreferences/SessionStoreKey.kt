/*
 * Names each entry a session store keeps, deriving the preference key from the subclass's simple
 * name; the classroom keys append the centre id so each centre gets its own entry.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.utility.extension.camelToSnakeCase

sealed class SessionStoreKey {
    /**
     * Renaming a subclass changes this string, so values saved under the old name are no longer
     * found.
     */
    open val key: String
        get() {
            return javaClass.simpleName.camelToSnakeCase()
        }

    object User : SessionStoreKey()

    object SelectedCentreId : SessionStoreKey()

    /**
     * As a data class, equality follows centreDescriptor, which decides whether SessionStoreImpl
     * reuses a cached value; the key is the base key, a dot, then the centre id.
     */
    data class SelectedClassroomId(val centreDescriptor: CentreDescriptor) : SessionStoreKey() {
        override val key: String
            get() = super.key + "." + centreDescriptor.id
    }

    data class SelectedClassroomMemberId(val centreDescriptor: CentreDescriptor) : SessionStoreKey() {
        override val key: String
            get() = super.key + "." + centreDescriptor.id
    }

    object DashboardSelectedTabIndex : SessionStoreKey()

    object ActiveChildren : SessionStoreKey()

    object PrintPreviewSettings : SessionStoreKey()

    object LastSelectedChannel : SessionStoreKey()
}
