/*
 * Base view model that owns feature-scoped services, stateful child view models and Rx
 * disposables, and tears all of them down in onCleared. The request methods push UI actions
 * (route, close, toast, blur, alert, date dialog, image picker) into PublishRelays. Those relays
 * reach the view as LiveData observed on the main thread. Registration and autoDispose throw once
 * isCleared is set, so everything must be attached before the model is cleared.
 */
package com.renlabex.families.android.ui

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.google.android.material.datepicker.MaterialDatePicker
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.utility.extension.assertMainThread
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.toLiveData
import io.reactivex.rxjava3.disposables.Disposable
import java.util.UUID

abstract class FeatureViewModel(
    application: Application,
    services: Collection<FeatureScopedServiceType> = emptyList()
) : AndroidViewModel(application), ContextProvidingViewModel, RoutingViewModel {

    /**
     * Boolean representing if the ViewModel has been cleared.
     */
    internal var isCleared = false

    /**
     * Services registered via the constructor or [registerService].
     */
    private val services = mutableListOf<FeatureScopedServiceType>()

    /**
     * Stateful Child View Models registered via [registerStatefulChild].
     */
    internal val statefulChildren: MutableCollection<StatefulChildViewModel> = mutableListOf()

    /**
     * Rx Disposables registered via [autoDispose].
     */
    internal val disposables: MutableCollection<Disposable> = mutableListOf()

    // region Reactive Routing

    private val routingRequestedRelay = PublishRelay.create<Pair<Uri, Bundle?>>()
    /**
     * This stream and the next three also pass through toSingleLiveEvent, which the date-dialog
     * and image-picker streams do not.
     */
    override val routingRequested: LiveData<Pair<Uri, Bundle?>> = routingRequestedRelay
        .observeOnMain()
        .toLiveData()
        .toSingleLiveEvent()

    private val closeRequestedRelay = PublishRelay.create<Unit>()
    override val closeRequested: LiveData<Unit> = closeRequestedRelay
        .observeOnMain()
        .toLiveData()
        .toSingleLiveEvent()

    private val toastRequestedRelay = PublishRelay.create<CharSequence>()
    override val toastRequested: LiveData<CharSequence> = toastRequestedRelay
        .observeOnMain()
        .toLiveData()
        .toSingleLiveEvent()

    private val blurRequestedRelay = PublishRelay.create<Unit>()
    override val blurRequested: LiveData<Unit> = blurRequestedRelay
        .observeOnMain()
        .toLiveData()
        .toSingleLiveEvent()

    private val alertRequestedRelay = PublishRelay.create<Pair<String, AlertBuilder>>()
    override val alertRequested: LiveData<Pair<String, AlertBuilder>> = alertRequestedRelay
        .observeOnMain()
        .toLiveData()
        .toSingleLiveEvent()

    /**
     * Typed with Any so that a single stream can carry pickers of any selection type;
     * requestDialog casts each request to fit.
     */
    private val dateDialogRequestedRelay = PublishRelay.create<DateDialogRequest<Any>>()
    override val dateDialogRequested: LiveData<DateDialogRequest<Any>> = dateDialogRequestedRelay
        .observeOnMain()
        .toLiveData()

    private val imagePickerRequestedRelay = PublishRelay.create<ImageRequest>()
    override val imagePickerRequested: LiveData<ImageRequest> = imagePickerRequestedRelay
        .observeOnMain()
        .toLiveData()

    // endregion

    init {
        // Here services is the constructor parameter, which shadows the private list. Each service
        // is added to that list and started at once, because startNow defaults to true.
        services.forEach { service ->
            registerService(service)
        }
    }

    override val context: Application get() = getApplication()

    /**
     * isCleared is set first so that any later registration fails. Each child's observer is nulled
     * before its onCleared, so that if the child invokes the observer, it cannot remove entries
     * from statefulChildren during this iteration.
     */
    override fun onCleared() {
        super.onCleared()
        isCleared = true
        services.forEach { it.stop() }
        statefulChildren.forEach {
            it.onClearedObserver = null
            it.onCleared()
        }
        disposables.forEach { it.dispose() }
    }

    // region Reactive Routing

    override fun requestRoute(uri: Uri, args: Bundle?) = routingRequestedRelay.accept(uri to args)

    override fun requestClose() = closeRequestedRelay.accept(Unit)

    override fun requestToast(string: CharSequence) = toastRequestedRelay.accept(string)

    override fun requestBlur() = blurRequestedRelay.accept(Unit)

    /**
     * A fresh UUID key keeps two alerts with equal builders distinct.
     */
    override fun requestAlert(alertBuilder: AlertBuilder) = alertRequestedRelay.accept(
        UUID.randomUUID().toString() to alertBuilder
    )

    /**
     * The unchecked casts erase T to Any for the shared relay. Whoever shows the picker must pass
     * its real selection type into onPositiveClick, or a ClassCastException can arise inside the
     * callback. A tag such as birthday becomes birthday_ plus a random UUID, so repeated requests
     * do not clash.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> requestDialog(
        dialog: MaterialDatePicker.Builder<T>,
        tag: String,
        onPositiveClick: ((T) -> Unit)?,
        onNegativeClick: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) = dateDialogRequestedRelay.accept(
        DateDialogRequest(
            dialog as MaterialDatePicker.Builder<Any>,
            "${tag}_${UUID.randomUUID()}",
            onPositiveClick as ((Any) -> Unit)?,
            onNegativeClick,
            onDismiss
        )
    )

    override fun requestImage(
        type: ImageRequest.ImageType,
        onSuccess: (Uri) -> Unit,
        onError: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // Each image request gets its own random UUID id.
        imagePickerRequestedRelay.accept(
            ImageRequest(UUID.randomUUID().toString(), type, onSuccess, onError, onCancel)
        )
    }

    // endregion

    /**
     * Register a service to this feature's ViewModel lifecycle.
     */
    protected fun registerService(service: FeatureScopedServiceType, startNow: Boolean = true) {
        // require throws IllegalArgumentException once the view model has been cleared.
        require(!isCleared) { "Attempted to register service to cleared view model" }
        services += service
        // With startNow false, the service is still stopped in onCleared, but it is never started
        // here.
        if (startNow) service.start()
    }

    fun registerStatefulChild(childViewModel: StatefulChildViewModel) {
        require(!isCleared) { "Attempted to register child view model to cleared view model" }
        statefulChildren += childViewModel
        // This replaces any observer the child already had; a child cleared on its own removes
        // itself from statefulChildren.
        childViewModel.onClearedObserver = {
            statefulChildren.remove(childViewModel)
        }
    }
}

/**
 * Adds this disposable to the [FeatureViewModel] so that it is disposed
 * when the view model is cleared.
 */
fun Disposable.autoDispose(viewModel: FeatureViewModel) {
    // The disposables list has no synchronization, so adds are confined to the main thread.
    assertMainThread()
    require(!viewModel.isCleared) {
        "Attempting to add disposable to a stopped ScopedService"
    }
    viewModel.disposables.add(this)
}

/**
 * Child-side form of registerStatefulChild, with the same rule against a cleared parent.
 */
fun StatefulChildViewModel.clearedBy(parent: FeatureViewModel) {
    parent.registerStatefulChild(this)
}
