package com.renlabex.families.android.data.service.feature.note

/**
 * Implementors of this interface can provide a descriptor of the note
 */
interface NoteDescriptorConvertible {
    /**
     * NoteDescriptor implements this by returning itself.
     */
    val noteDescriptor: NoteDescriptor
}
