package com.renlabex.families.android.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renlabex.families.android.ui.RoutingFragment
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.state.StateView
import com.renlabex.families.android.ui.state.StateViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A [RoutingFragment] whose content is a [StateView] driven by the view model. The state layouts
 * are handed to the subclass through [normalLayout], [emptyLayout] and [errorLayout], each time
 * one is inflated; they are made anew with each view.
 */
abstract class StateFragment<T> : RoutingFragment<T> where T : RoutingViewModel, T : StateViewModel {

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val stateView: StateView

    lateinit var normalLayout: LiveData<View>
        private set
    lateinit var emptyLayout: LiveData<View>
        private set
    lateinit var errorLayout: LiveData<View>
        private set

    private val viewDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val normal = MutableLiveData<View>()
        val empty = MutableLiveData<View>()
        val error = MutableLiveData<View>()
        normalLayout = normal
        emptyLayout = empty
        errorLayout = error

        stateView.viewModel = viewModel
        viewDisposables.addAll(
            stateView.normalLayoutObservable.subscribe { normal.value = it },
            stateView.emptyLayoutObservable.subscribe { empty.value = it },
            stateView.errorLayoutObservable.subscribe { error.value = it },
        )
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }
}
