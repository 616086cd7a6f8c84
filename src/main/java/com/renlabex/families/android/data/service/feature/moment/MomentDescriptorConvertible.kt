/*
 * Lets a type hand back the moment descriptor that identifies it.
 */
package com.renlabex.families.android.data.service.feature.moment

interface MomentDescriptorConvertible {
    fun getMomentDescriptor(): MomentDescriptor
}
