/*
 * Lets any activity-related object hand back the descriptor that identifies it.
 */
package com.renlabex.families.android.data.service.feature.activity

interface ActivityDescriptorConvertible {
    val activityDescriptor: ActivityDescriptor
}
