/*
 * Lists the kinds of medium and maps a type string to one of them.
 */
package com.renlabex.families.android.data.service.media

import com.renlabex.families.android.utility.extension.camelToSnakeCase

enum class MediumType
{
    Image, StoryPdf, Video, Document, Audio, Sticker, Unknown;

    companion object
    {
        // Returns the first constant whose name, after camelToSnakeCase, equals the string
        // exactly. Any string with no match falls back to Unknown.
        fun fromMediaType(type: String): MediumType
        {
            return MediumType.values()
                .firstOrNull { it.name.camelToSnakeCase() == type }
                ?: Unknown
        }
    }
}
