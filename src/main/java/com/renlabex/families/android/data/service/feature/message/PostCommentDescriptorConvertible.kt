/*
 * Lets a type hand back the post comment descriptor that identifies it.
 */
package com.renlabex.families.android.data.service.feature.message

interface PostCommentDescriptorConvertible {
    fun getPostCommentDescriptor(): PostCommentDescriptor
}
