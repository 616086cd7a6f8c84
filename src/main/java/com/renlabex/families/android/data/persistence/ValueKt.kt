/*
 * Reified factories that capture T's full generic type through an anonymous TypeToken, so Gson can
 * parse types like List<String>.
 */
@file:JvmName("ValueKt")

package com.renlabex.families.android.data.persistence

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> ObjectValue(gson: Gson, stringValue: Value<String?>): ObjectValue<T> =
  ObjectValue(gson, stringValue, object : TypeToken<T>() {}.type)

inline fun <reified T> MutableObjectValue(gson: Gson, stringValue: MutableValue<String?>): MutableObjectValue<T> =
  MutableObjectValue(gson, stringValue, object : TypeToken<T>() {}.type)
