/*
 * Keeps only the HTTP status code from a failed response.
 */
package com.renlabex.families.android.data.service

data class HttpError(val statusCode: Int) : DataError()
