/*
 * Enumerates what happened in an activity entry, plus an Unknown case.
 */
package com.renlabex.families.android.data.service.feature.activity

enum class ActivityAction {
    Created,
    Submitted,
    Edited,
    Removed,
    Commented,
    Unknown
}
