/*
 * Read-only summary of one activity: its action, type, optional title, message and medium, and
 * notification time.
 */
package com.renlabex.families.android.data.service.feature.activity

import com.renlabex.families.android.data.service.media.MediumPreview

import java.util.Date

interface ActivityPreview : ActivityDescriptorConvertible {
    val action: ActivityAction
    val type: ActivityType
    val title: String?
    val message: String?
    val medium: MediumPreview?
    val notifiedAt: Date
}
