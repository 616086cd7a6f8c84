/*
 * Makes ObjectValue writable: assigning value stores its Gson JSON in the backing string, while
 * reads still parse through ObjectValue.
 */
package com.renlabex.families.android.data.persistence

import com.google.gson.Gson
import java.lang.reflect.Type

class MutableObjectValue<T>(
  private val gson: Gson,
  private val stringValue: MutableValue<String?>,
  type: Type
) : ObjectValue<T>(gson, stringValue, type), MutableValue<T> {
  override var value: T
    get() = super.value
    set(value) {
      stringValue.value = gson.toJson(value)
    }
}
