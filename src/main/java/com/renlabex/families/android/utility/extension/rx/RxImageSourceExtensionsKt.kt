/*
 * Binds a stream of optional image sources to an ImageView. Each emission sets the view's
 * visibility, then loads a URL through Glide as a circular image, shows a drawable resource with
 * an optional tint, or clears Glide's work on the view. The returned Disposable is the only handle
 * for stopping the binding.
 */
package com.renlabex.families.android.utility.extension.rx

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

@SuppressLint("CheckResult")
fun Observable<Optional<ImageSource>>.bindProfileImage(imageView: ImageView, visibilityOnEmpty: Int = View.GONE, @ColorRes tintColor: Int? = R.color.app_accent) : Disposable {
    return subscribe { imageSource ->

        imageView.visibility = if (imageSource.isPresent) VISIBLE else visibilityOnEmpty

        val glide = Glide.with(imageView.context)

        val s = imageSource.unwrap()

        when (s) {

            is ImageUrl -> {
                tintColor?.also {
                    // A transparent filter removes any tint left by an earlier drawable emission,
                    // but only when tintColor is non-null.
                    imageView.setColorFilter(Color.TRANSPARENT)
                }

                // CenterCrop runs before CircleCrop, so the image first fills the view's bounds
                // and is then masked to a circle.
                glide.load(s.url).transform(CenterCrop(), CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.circle_media_placeholder)
                        .into(imageView)
            }
            is Drawable -> {
                // Cancels any Glide load on this view so that a late URL result cannot replace the
                // drawable set below.
                glide.clear(imageView)

                tintColor?.also {
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, it))
                }
                imageView.setImageResource(s.drawableResId)
            }
            else -> {
                // Source types other than ImageUrl and Drawable only cancel Glide's work on this
                // view.
                glide.clear(imageView)
            }
        }
    }
}
