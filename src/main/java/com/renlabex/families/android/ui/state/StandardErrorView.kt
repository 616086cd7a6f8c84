/*
 * Scrollable error panel that shows an ErrorViewModel's image, title, subtitle and action text,
 * and sends action clicks back to that model. The model is held in a BehaviorRelay, so a model set
 * before the view attaches is replayed once it attaches. onFinishInflate must run before
 * onAttachedToWindow because the bindings read binding. switchMap drops a replaced model's
 * streams, and every subscription is tied to the view's lifecycle.
 */
package com.renlabex.families.android.ui.state

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.StandardErrorViewBinding
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class StandardErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

  lateinit var binding: StandardErrorViewBinding

  /**
   * Starts as an empty Optional, so the getter returns null until a model is set; setting null
   * pushes an empty value again.
   */
  private val viewModelRelay = BehaviorRelay.createDefault<Optional<ErrorViewModel>>(Optional.empty())

  /**
   * Passes only present models, so setting null emits nothing and the last bound content stays on
   * screen.
   */
  internal val viewModelObservable: Observable<ErrorViewModel> = viewModelRelay.filterNull()
  var viewModel: ErrorViewModel?
    get() = viewModelRelay.value?.unwrap()
    set(value) = viewModelRelay.accept(value.toOptional())

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = StandardErrorViewBinding.bind(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    viewModelObservable
        .switchMap { it.imageObservable }
        .bindToLifecycle(this)
        .subscribe {
          // Only drawable resources are drawn; a null source clears the image.
          when (val imageSource = it.unwrap()) {
            is Drawable -> binding.image.setImageResource(imageSource.drawableResId)
            is ImageUrl -> throw IllegalArgumentException("Only Drawable and null supported")
            else -> binding.image.setImageDrawable(null)
          }
        }

    // distinctUntilChanged skips rebinding text that has not changed.
    viewModelObservable
        .switchMap { it.titleObservable }
        .distinctUntilChanged()
        .bindToLifecycle(this)
        .bindText(binding.title)

    viewModelObservable
        .switchMap { it.subtitleObservable }
        .distinctUntilChanged()
        .bindToLifecycle(this)
        .bindText(binding.subtitle)

    viewModelObservable
        .switchMap { it.actionObservable }
        .distinctUntilChanged()
        .bindToLifecycle(this)
        .bindText(binding.action)

    // The model is read at click time, so a click reaches the current model and does nothing when
    // none is set.
    binding.action.clicks()
        .bindToLifecycle(this)
        .subscribe { viewModel?.action() }
  }
}
