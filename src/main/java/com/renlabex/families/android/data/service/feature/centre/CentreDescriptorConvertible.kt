/*
 * Lets a type expose the descriptor of the centre it represents.
 */
package com.renlabex.families.android.data.service.feature.centre

interface CentreDescriptorConvertible {
  val centreDescriptor: CentreDescriptor
}
