/*
 * Describes an alert as plain values: an optional title and message, a style, whether it can be
 * cancelled, up to three titled actions with a callback and an optional enabled state each, and a
 * list of text field view models.
 */
package com.renlabex.families.android.ui.cell

import android.content.Context
import androidx.lifecycle.LiveData
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.ui.defaultError

class AlertBuilder(
        val title: String? = null,
        val message: String? = null,
        val style: AlertStyle,
        val cancellable: Boolean = true,
        val neutralAction: Action? = null,
        val positiveAction: Action? = null,
        val negativeAction: Action? = null,
        val textInputs: List<StandardTextFieldViewModel> = emptyList()
) {
    class Action(val title: String,
                 val onAction: () -> Unit,
                 val enabled: LiveData<Boolean>? = null)

    companion object {
        /**
         * Builds a cancellable alert titled with the error's default text for the given activity
         * string, with one OK action whose callback does nothing and no enabled state.
         */
        fun buildErrorAlert(error: DataError, activity: String, context: Context): AlertBuilder =
                AlertBuilder(
                        style = AlertStyle.Alert,
                        title = error.defaultError(context, activity),
                        positiveAction = Action(
                                title = context.getString(R.string.alert_ok_action),
                                onAction = { },
                                enabled = null
                        )
                )
    }
}
