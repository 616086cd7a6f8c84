/*
 * Lets a type expose itself as a ChildDescriptor.
 */
package com.renlabex.families.android.data.service.user

interface ChildDescriptorConvertible {
    val childDescriptor: ChildDescriptor
}
