/*
 * Shows a circular-looking avatar icon over a tinted background. Callers push an icon and color
 * pair into a relay. Once attached, the view splits the relay into two streams: one tints the
 * background, the other loads the icon. Each stream drops repeated values.
 */
package com.renlabex.families.android.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.ColorInt
import com.renlabex.families.android.ui.cell.ColorRes
import com.renlabex.families.android.ui.cell.ColorSource
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.skeleton.VeilConfigurationProvider
import com.renlabex.families.android.ui.skeleton.VeilLayout
import com.renlabex.families.android.utility.extension.rx.bindProfileImage
import com.renlabex.families.android.utility.extension.toOptional
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

class AvatarInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), VeilConfigurationProvider {

  /**
   * BehaviorRelay keeps the latest pair and replays it on subscribe, so a value set before
   * attachment still applies when onAttachedToWindow subscribes.
   */
  private val iconAndColorRelay = BehaviorRelay.create<Pair<ImageSource, ColorSource>>()

  init {
    // The icon is always tinted white, whatever background color is chosen.
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), android.R.color.white))
    setBackgroundResource(R.drawable.avatar_information_background)
  }

  override fun getVeilConfiguration(): VeilLayout.Configuration {
    // Passes half the measured width, e.g. 24f for a 48-pixel view; before the first measure
    // measuredWidth is 0, giving 0f.
    return VeilLayout.Configuration(measuredWidth / 2f)
  }

  /**
   * Wraps raw resource IDs in Drawable and ColorRes sources, then uses the same relay as the other
   * overload.
   */
  fun setIconAndColor(@DrawableRes iconResId: Int, @androidx.annotation.ColorRes colorResId: Int) {
    iconAndColorRelay.accept(Drawable(iconResId) to ColorRes(colorResId))
  }

  fun setIconAndColor(imageSource: ImageSource, colorSource: ColorSource) {
    iconAndColorRelay.accept(imageSource to colorSource)
  }

  /**
   * Subscribes again on each attach; bindToLifecycle ends both subscriptions with the view's
   * lifecycle, so they don't pile up across reattaches.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Mapping to the color alone and dropping duplicates means an icon-only change does not
    // re-tint the background.
    iconAndColorRelay
        .map { it.second }
        .distinctUntilChanged()
        .bindToLifecycle(this)
        .subscribe { colorSource ->
          val colorStateList = when (colorSource) {
            is ColorRes -> ColorStateList.valueOf(ContextCompat.getColor(context, colorSource.colorResId))
            is ColorInt -> ColorStateList.valueOf(colorSource.colorInt)
          }

          backgroundTintList = colorStateList
        }

    // The icon is wrapped in an Optional and deduplicated separately, so a color-only change
    // doesn't reload the image.
    iconAndColorRelay
        .map { it.first.toOptional() }
        .distinctUntilChanged()
        .bindToLifecycle(this)
        .bindProfileImage(imageView = this)
  }
}
