/*
 * Shows exactly one child view at a time, chosen by the ViewState that the attached view model
 * emits, and cross-fades between them. Layout resource ids come from XML attributes in init. The
 * views are inflated lazily by viewFor and cached in BehaviorRelays. The subscriptions made in
 * onAttachedToWindow read and clear those caches as states change, and they also pass the view
 * model's error and empty sub-models to the matching views. Because the relays replay their latest
 * value, viewModel may be set before or after the view is attached.
 */
package com.renlabex.families.android.ui.state

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatFrameLayout

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.SimpleAnimatorListener
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.trello.rxlifecycle4.kotlin.bindToLifecycle

import io.reactivex.rxjava3.core.Observable

class StateView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    AppCompatFrameLayout(context, attrs, defStyleAttr) {
    // Wraps the model in Optional so that null can be pushed through the relay; the replayed value
    // lets a model set before attach be picked up on subscribe.
    private val viewModelRelay = BehaviorRelay.createDefault<Optional<StateViewModel>>(Optional.empty())
    var viewModel: StateViewModel?
        get() = viewModelRelay.value?.unwrap()
        set(value) = viewModelRelay.accept(value.toOptional())

    // Null until the first state arrives, which is how the first view is shown at once without a
    // fade.
    private var displayedState: ViewState? = null

    // Empty Optionals are dropped, so setting viewModel to null emits nothing and the previous
    // model's streams keep driving the view.
    private val viewModelObservable: Observable<StateViewModel> = viewModelRelay.filterNull()

    // -1 marks a layout attribute that was absent from XML; viewFor passes it to inflate as is.
    private var normalLayout = -1
    // The relay lets normalLayoutObservable emit every view inflated for this state, not only the
    // first one.
    private val normalLayoutRelay = BehaviorRelay.createDefault<Optional<View>>(Optional.empty())
    private var normalView: View?
        get() = normalLayoutRelay.value?.unwrap()
        set(value) = normalLayoutRelay.accept(value.toOptional())
    val normalLayoutObservable: Observable<View> = normalLayoutRelay.filterNull()

    private var loadingLayout = -1
    // The loading, empty and error views share this cache-and-relay pattern, but they are reset to
    // null and removed after fading out, so each return to the state inflates a new view and emits
    // it again.
    private val loadingLayoutRelay = BehaviorRelay.createDefault<Optional<View>>(Optional.empty())
    private var loadingView: View?
        get() = loadingLayoutRelay.value?.unwrap()
        set(value) = loadingLayoutRelay.accept(value.toOptional())
    val loadingLayoutObservable: Observable<View> = loadingLayoutRelay.filterNull()

    private var emptyLayout = -1
    private val emptyLayoutRelay = BehaviorRelay.createDefault<Optional<View>>(Optional.empty())
    private var emptyView: View?
        get() = emptyLayoutRelay.value?.unwrap()
        set(value) = emptyLayoutRelay.accept(value.toOptional())
    val emptyLayoutObservable: Observable<View> = emptyLayoutRelay.filterNull()

    private var errorLayout = -1
    private val errorLayoutRelay = BehaviorRelay.createDefault<Optional<View>>(Optional.empty())
    private var errorView: View?
        get() = errorLayoutRelay.value?.unwrap()
        set(value) = errorLayoutRelay.accept(value.toOptional())
    val errorLayoutObservable: Observable<View> = errorLayoutRelay.filterNull()

    init {
        // Read all of the attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateView)
        try {
            // Checking hasValue leaves the -1 default in place when the attribute is missing.
            if (typedArray.hasValue(R.styleable.StateView_normal_layout)) {
                normalLayout = typedArray.getResourceId(R.styleable.StateView_normal_layout, -1)
            }
            if (typedArray.hasValue(R.styleable.StateView_loading_layout)) {
                loadingLayout = typedArray.getResourceId(R.styleable.StateView_loading_layout, -1)
            }
            if (typedArray.hasValue(R.styleable.StateView_empty_layout)) {
                emptyLayout = typedArray.getResourceId(R.styleable.StateView_empty_layout, -1)
            }
            if (typedArray.hasValue(R.styleable.StateView_error_layout)) {
                errorLayout = typedArray.getResourceId(R.styleable.StateView_error_layout, -1)
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // switchMap follows only the newest model's state stream; identity filtering also skips a
        // state that is already on screen, e.g. when a newly set model begins with that state.
        viewModelObservable
            .switchMap { it.viewStateObservable }
            .distinctUntilChanged()
            .filter { it !== displayedState }
            .bindToLifecycle(this)
            .subscribe { viewState ->
                // Get the view that matches the viewState.
                val newView = viewFor(viewState)

                // Determine if there was a previous state and thus need to transition in the new
                // view.
                val previousViewState = displayedState
                val isTransitioning = previousViewState != null

                // If we had a previous state, we'll transition out that view; otherwise, simply
                // show the new view.
                if (previousViewState != null) {
                    val previousView = viewFor(previousViewState)
                    // Fades the old view out over 200 ms while the new one fades in over the same
                    // time, so both are briefly visible.
                    previousView
                        .animate()
                        .alpha(0f)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(200L)
                        .setListener(
                            object : SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    when (previousViewState) {
                                        // Disabled maps to the same view as Normal in viewFor, so
                                        // that view is only hidden and stays attached for reuse.
                                        ViewState.Normal, ViewState.Disabled ->
                                            // We do not cleanup the normal view
                                            previousView.visibility = GONE
                                        ViewState.Loading -> {
                                            // Clearing the cache before removal makes the next
                                            // visit to this state inflate a fresh view.
                                            loadingView = null
                                            removeView(previousView)
                                        }
                                        ViewState.Error -> {
                                            errorView = null
                                            removeView(previousView)
                                        }
                                        ViewState.Empty -> {
                                            emptyView = null
                                            removeView(previousView)
                                        }
                                    }
                                }
                            }
                        )
                        .start()
                }

                // If this is the first time the new state view is being shown, we need to add it.
                newView.visibility = VISIBLE
                // A null parent means the view was just inflated; the hidden normal view keeps its
                // parent and only needs VISIBLE.
                if (newView.parent == null) {
                    // If the new view is transitioning in, start it fully transparent.
                    if (isTransitioning) {
                        // Without this, a newly added view would pop in at full opacity before the
                        // fade-in starts.
                        newView.alpha = 0f
                    }
                    addView(newView)
                }
                // Set before the fade-in starts, so the filter and the next transition already see
                // this state as displayed.
                displayedState = viewState
                if (isTransitioning) {
                    // setListener(null) is needed because View.animate() reuses one animator per
                    // view, and a listener left from an earlier fade-out would otherwise hide or
                    // remove the view again.
                    newView
                        .animate()
                        .alpha(1f)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(200L)
                        .setListener(null)
                        .start()
                }
            }

        // Default behavior will bind the viewModel's error view model to the error layout view
        // if the error layout implements [ErrorViewModel.Receiver].
        viewModelObservable
            .map { it.errorViewModel.toOptional() }
            .filterNull()
            .switchMap { viewModel -> errorLayoutRelay.filterNull().map { viewModel to it } }
            .bindToLifecycle(this)
            .subscribe { (errorViewModel, errorLayout) ->
                if (errorLayout is ErrorViewModel.Receiver) {
                    errorLayout.viewModel = errorViewModel
                }
            }

        // Default behavior will bind the viewModel's empty view model to the empty layout view
        // if the empty layout implements [EmptyViewModel.Receiver].
        viewModelObservable
            .map { it.emptyViewModel.toOptional() }
            .filterNull()
            .switchMap { viewModel -> emptyLayoutRelay.filterNull().map { viewModel to it } }
            .bindToLifecycle(this)
            .subscribe { (emptyViewModel, emptyLayout) ->
                if (emptyLayout is EmptyViewModel.Receiver) {
                    emptyLayout.viewModel = emptyViewModel
                }
            }
    }

    /** Provides the view for the viewState, inflating and caching it when needed */
    private fun viewFor(viewState: ViewState): View = with(LayoutInflater.from(context)) {
        when (viewState) {
            ViewState.Normal ->
                normalView
                    ?: inflate(normalLayout, this@StateView, false).also { normalView = it }
            ViewState.Disabled -> viewFor(ViewState.Normal)
            ViewState.Loading ->
                loadingView
                    ?: inflate(loadingLayout, this@StateView, false).also { loadingView = it }
            ViewState.Error ->
                errorView ?: inflate(errorLayout, this@StateView, false).also { errorView = it }
            ViewState.Empty ->
                emptyView ?: inflate(emptyLayout, this@StateView, false).also { emptyView = it }
        }
    }
}
