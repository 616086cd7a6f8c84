/*
 * Data holder for a Child that may be null; equality compares that child.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.renlabex.families.android.model.entity.Child

internal data class ChildShowChild(
    val child: Child?
)
