/*
 * Lists the features whose availability depends on device state.
 */
package com.renlabex.families.android.data.service.feature.availability

enum class DeviceStateDependentFeature {
    Stickers,
    Artwork,
    CommentOnPlansExternalLink,
    TeachMe
}
