/*
 * A recycler view that shows the skeleton activity list and ignores touches.
 */
package com.renlabex.families.android.ui.activity

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.renlabex.families.android.utility.view.RecyclerViewTouchDisabler

@Suppress("UNUSED")
class ActivitySkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        adapter = ActivitySkeletonAdapter()
        // Keeps users from interacting with the placeholder rows.
        addOnItemTouchListener(RecyclerViewTouchDisabler())
    }
}
