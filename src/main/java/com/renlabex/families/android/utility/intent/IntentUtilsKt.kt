/*
 * Builds a debug string from the Intent's URI form, adding ';[key=value]' for each Parcelable
 * extra and ';[key=NULL]' for each null extra.
 */
@file:JvmName("IntentUtilsKt")

package com.renlabex.families.android.utility.intent

import android.content.Intent
import android.os.Parcelable

fun Intent.getDebugInfo(): String {
  var debugInfo = toUri(0)
  val bundle = this.extras
  bundle?.keySet()?.forEach { key ->
    val value = bundle[key]

    value?.let {
      if (it is Parcelable) {
        debugInfo += ";[$key=$value]"
      }
    } ?: run {
      debugInfo += ";[$key=NULL]"
    }
  }

  return debugInfo
}
