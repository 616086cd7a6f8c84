/*
 * Turns a DataError into text for the user, reading every string from resources through the given
 * Context. defaultError puts the activity name together with the specific message from
 * userRelatableErrorString. When that message is null, which happens for GeneralError, it falls
 * back to an activity-only string. suggestedRemedy gives the same remedy string whatever the error
 * is.
 */
package com.renlabex.families.android.ui

import android.content.Context
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.GeneralError
import com.renlabex.families.android.data.service.HttpError
import com.renlabex.families.android.data.service.IOError

/**
 * For example, an HttpError with status 404 yields default_error formatted with the activity and
 * the 404 text, while a GeneralError yields default_error_activity_only with just the activity.
 */
fun DataError.defaultError(context: Context, activity: String) =
    userRelatableErrorString(context)?.let {
        context.getString(R.string.default_error, activity, it)
    } ?: context.getString(R.string.default_error_activity_only, activity)

fun DataError.suggestedRemedy(context: Context) =
    context.getString(R.string.error_suggested_remedy_data)

/**
 * Produce a user feasible string for display if the error is
 * something the user can act on; otherwise no string is returned
 */
fun DataError.userRelatableErrorString(context: Context): String? {
    // This when has no else branch, so the compiler requires HttpError, IOError and GeneralError
    // to cover every DataError, and a new subtype will not compile until it is handled here.
    return when (this) {
        is HttpError -> when (statusCode) {
            400 -> context.getString(R.string.error_http_400)
            401 -> context.getString(R.string.error_http_401)
            403 -> context.getString(R.string.error_http_403)
            404 -> context.getString(R.string.error_http_404)
            409 -> context.getString(R.string.error_http_409)
            413 -> context.getString(R.string.error_http_413)
            415 -> context.getString(R.string.error_http_415)
            420 -> context.getString(R.string.error_http_420)
            422 -> context.getString(R.string.error_http_422)
            429 -> context.getString(R.string.error_http_429)
            500 -> context.getString(R.string.error_http_500)
            502 -> context.getString(R.string.error_http_502)
            503 -> context.getString(R.string.error_http_503)
            504 -> context.getString(R.string.error_http_504)
            else -> context.getString(R.string.error_http_unknown, statusCode)
        }
        is IOError -> context.getString(R.string.error_io_default)
        is GeneralError -> null
    }
}
