/*
 * Wraps any failure not recognised as HTTP or I/O.
 */
package com.renlabex.families.android.data.service

data class GeneralError(val source: Throwable? = null) : DataError()
