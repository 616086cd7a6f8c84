/*
 * Gives any type a way to expose the id-only MediumDescriptor of its medium.
 */
package com.renlabex.families.android.data.service.media

interface MediumDescriptorConvertible
{
    val mediumDescriptor: MediumDescriptor
}
