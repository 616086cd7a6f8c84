/*
 * Lets a view model send routing requests (navigation, closing, toasts, blur, alerts, date pickers
 * and image picking) to a parent RoutingViewModel. Each default method forwards its arguments
 * unchanged to routingProvider. Implementers supply only that property.
 */
package com.renlabex.families.android.ui

import android.net.Uri
import android.os.Bundle

import com.google.android.material.datepicker.MaterialDatePicker
import com.renlabex.families.android.ui.cell.AlertBuilder

interface ChildRoutingViewModel {
  val routingProvider: RoutingViewModel

  fun requestRoute(uri: Uri, extras: Bundle? = null) =
      routingProvider.requestRoute(uri, extras)

  fun requestClose() = routingProvider.requestClose()

  fun requestToast(string: CharSequence) = routingProvider.requestToast(string)

  fun requestBlur() = routingProvider.requestBlur()

  fun requestAlert(alertBuilder: AlertBuilder) = routingProvider.requestAlert(alertBuilder)

  /**
   * T is the date picker's selection type, passed to onPositiveClick; every callback is optional
   * and defaults to null.
   */
  fun <T> requestDateDialog(
      dialog: MaterialDatePicker.Builder<T>,
      tag: String,
      onPositiveClick: ((T) -> Unit)? = null,
      onNegativeClick: (() -> Unit)? = null,
      onDismiss: (() -> Unit)? = null
  ) {
    routingProvider.requestDialog(dialog, tag, onPositiveClick, onNegativeClick, onDismiss)
  }

  /**
   * Error and cancel default to no-op lambdas, so callers only need to handle success.
   */
  fun requestImage(
      type: ImageRequest.ImageType,
      onSuccess: (Uri) -> Unit,
      onError: () -> Unit = {},
      onCancel: () -> Unit = {}
  ) = routingProvider.requestImage(type, onSuccess, onError, onCancel)
}
