package com.renlabex.families.android.data.service.feature.note

/**
 * Implementors of this interface can provide a descriptor of the comment
 */
interface NoteCommentDescriptorConvertible {
    /**
     * NoteCommentDescriptor implements this by returning itself.
     */
    val noteCommentDescriptor: NoteCommentDescriptor
}
