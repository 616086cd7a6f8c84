/*
 * Wraps an existing OkHttpClient in a Retrofit instance.
 */
package com.renlabex.families.android.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit

interface AuthedRetrofitFactory {
  fun get(okHttpClient: OkHttpClient): Retrofit
}
