/*
 * Defines the sealed error type for data services and converts any Throwable into it.
 */
package com.renlabex.families.android.data.service

import java.io.IOException

import retrofit2.HttpException

sealed class DataError : Error() {
    companion object {
        /**
         * Returns a DataError as is, or else its direct cause if that is one; otherwise an
         * HttpException keeps only its status code, an IOException becomes IOError and anything
         * else becomes GeneralError.
         */
        fun fromThrowable(throwable: Throwable): DataError =
            when (throwable) {
                is DataError -> throwable
                else -> {
                    when (val cause = throwable.cause) {
                        is DataError -> cause
                        else -> {
                            when (throwable) {
                                is HttpException -> HttpError(statusCode = throwable.code())
                                is IOException -> IOError(source = throwable)
                                else -> GeneralError(source = throwable)
                            }
                        }
                    }
                }
            }
    }
}
