/*
 * Declares seven LiveData streams for a fragment to observe and seven request methods for the
 * view-model side. Route arguments, alert builders, date picker builders and image callbacks
 * travel as the stream values.
 */
package com.renlabex.families.android.ui

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.google.android.material.datepicker.MaterialDatePicker
import com.renlabex.families.android.ui.cell.AlertBuilder

/**
 * A view model that asks its [RoutingFragment] to route, close, toast, blur, alert or pick.
 * Each request is delivered once through its LiveData.
 */
interface RoutingViewModel {
    val routingRequested: LiveData<Pair<Uri, Bundle?>>
    val closeRequested: LiveData<Unit>
    val toastRequested: LiveData<CharSequence>
    val blurRequested: LiveData<Unit>
    val alertRequested: LiveData<Pair<String, AlertBuilder>>
    /**
     * The date picker request is typed with Any, so the generic T of requestDialog is not visible
     * to observers.
     */
    val dateDialogRequested: LiveData<DateDialogRequest<Any>>
    val imagePickerRequested: LiveData<ImageRequest>

    /**
     * args defaults to null, so a route needs only its Uri.
     */
    fun requestRoute(uri: Uri, args: Bundle? = null)

    fun requestClose()

    fun requestToast(string: CharSequence)

    fun requestBlur()

    fun requestAlert(alertBuilder: AlertBuilder)

    /**
     * Each callback may be null when the caller has nothing to do for that outcome.
     */
    fun <T> requestDialog(
        dialog: MaterialDatePicker.Builder<T>,
        tag: String,
        onPositiveClick: ((T) -> Unit)?,
        onNegativeClick: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    )

    /**
     * Takes no tag, unlike ImageRequest, which carries one.
     */
    fun requestImage(
        type: ImageRequest.ImageType,
        onSuccess: (Uri) -> Unit,
        onError: () -> Unit,
        onCancel: () -> Unit,
    )
}
