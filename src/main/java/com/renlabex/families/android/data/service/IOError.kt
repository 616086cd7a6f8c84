/*
 * Wraps an IOException raised during data access, keeping the exception.
 */
package com.renlabex.families.android.data.service

import java.io.IOException

data class IOError(val source: IOException) : DataError()
