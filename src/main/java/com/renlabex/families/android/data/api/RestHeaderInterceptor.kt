package com.renlabex.families.android.data.api

import com.renlabex.families.android.utility.HttpUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's default REST headers (Accept and User-Agent) to every request that doesn't set them.
 */
class RestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        HttpUtils.DEFAULT_REST_REQUEST_HEADERS.forEach { (name, value) ->
            if (request.header(name) == null) {
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
