/*
 * Names secure store entries. The stored key comes from the class simple name, so renaming a
 * subclass orphans the data saved under it.
 */
package com.renlabex.families.android.data.persistence.secure

import com.renlabex.families.android.utility.extension.camelToSnakeCase

sealed class SecureStoreKey {

    open val key: String get() = javaClass.simpleName.camelToSnakeCase()

    object SessionIds : SecureStoreKey()
    object ActiveSessionId : SecureStoreKey()

    data class Credentials(val userId: String) : SecureStoreKey() {
        // Gives each user a separate entry: the base key, a dot, then userId.
        override val key: String
            get() = super.key + "." + userId
    }
}
