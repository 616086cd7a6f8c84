/*
 * Declares the contract for an accessory view in a standard cell.
 */
package com.renlabex.families.android.ui.cell

import android.view.View
import androidx.annotation.LayoutRes

interface StandardAccessoryViewModel {
    @LayoutRes
    fun layoutResourceId(): Int
    fun prepareView(view: View)
}
