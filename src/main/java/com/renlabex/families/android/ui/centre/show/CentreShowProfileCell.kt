/*
 * Shows a centre's profile title and avatar from whichever view model is assigned. Assignments go
 * into a relay that replays its latest value. Each attach to a window subscribes to that relay,
 * follows the current view model's title and avatar streams, and pushes them into the inflated
 * binding's views until the lifecycle binding ends.
 */
package com.renlabex.families.android.ui.centre.show

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatFrameLayout
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.databinding.CentreShowProfileCellBinding
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.bindProfileImage
import com.renlabex.families.android.utility.extension.rx.bindText
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.trello.rxlifecycle4.kotlin.bindToLifecycle
import io.reactivex.rxjava3.core.Observable

class CentreShowProfileCell @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : AppCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate, so attaching before inflation finishes would read it uninitialised.
     */
    lateinit var binding: CentreShowProfileCellBinding

    private val viewModelRelay = BehaviorRelay.createDefault<Optional<CentreShowProfileViewModel>>(Optional.empty())
    internal val viewModelObservable: Observable<CentreShowProfileViewModel> = viewModelRelay.filterNull()

    /**
     * Writes go through the relay, so an attached cell rebinds at once.
     */
    var viewModel: CentreShowProfileViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) {
            viewModelRelay.accept(value.toOptional())
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CentreShowProfileCellBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap drops the previous view model's streams when a recycled cell receives a new
        // one.
        viewModelObservable
                .switchMap { it.titleObservable }
                .bindToLifecycle(this)
                .bindText(binding.title)

        // distinctUntilChanged stops an equal image source from reloading across view model
        // switches.
        viewModelObservable
                .switchMap { it.avatarImageObservable }
                .distinctUntilChanged()
                .bindToLifecycle(this)
                .bindProfileImage(binding.icon)
    }

}
