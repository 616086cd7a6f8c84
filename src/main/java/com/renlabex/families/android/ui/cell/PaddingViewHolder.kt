/*
 * Turns a PaddingValue into an empty spacer view, giving the settings_padding view the pixel size
 * from pixelSize as its width, height or both, according to the padded axes.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

class PaddingViewHolder(itemView: View) : CommonViewHolder<PaddingValue>(itemView) {
    companion object : CommonViewHolderConstructor<PaddingValue> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<PaddingValue> {
            val view = layoutInflater.inflate(R.layout.settings_padding, parent, false)
            return PaddingViewHolder(view)
        }
    }

    override fun onBind(item: PaddingValue) {
        val context = itemView.context
        val layoutParams = itemView.layoutParams
        val pixelSize = item.pixelSize(context)

        // Unpadded axes are reset to 0, so a recycled view keeps no size from an earlier bind.
        if (item.paddedAxes.contains(PaddingValue.Axis.Horizontal)) {
            layoutParams.width = pixelSize
        } else {
            layoutParams.width = 0
        }
        if (item.paddedAxes.contains(PaddingValue.Axis.Vertical)) {
            layoutParams.height = pixelSize
        } else {
            layoutParams.height = 0
        }
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        itemView.requestLayout()
    }
}
