/*
 * Enumerates remote config entries. Each lookup string comes from the constant name, so renaming a
 * constant changes its key.
 */
package com.renlabex.families.android.data.persistence.remoteconfig

import com.renlabex.families.android.utility.extension.camelToSnakeCase

enum class RemoteConfigurableKey {
    EloCalculatingEnabled,
    EloReviewThreshold,
    EloValidReviewRanges,
    EloExtendedTriggersEnabled,
    PrimaryGuardianLink;

    /**
     * Computed through camelToSnakeCase.
     */
    val key = name.camelToSnakeCase()

}
