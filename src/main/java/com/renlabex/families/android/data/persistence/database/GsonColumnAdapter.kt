/*
 * Lets SQLDelight keep a column of type T as JSON text, encoding it with Gson and decoding it
 * against the given Type.
 */
package com.renlabex.families.android.data.persistence.database

import com.google.gson.Gson
import com.squareup.sqldelight.ColumnAdapter
import java.lang.reflect.Type

internal class GsonColumnAdapter<T : Any>(
  private val gson: Gson,
  private val type: Type
) : ColumnAdapter<T, String> {
  override fun decode(databaseValue: String): T {
    return gson.fromJson(databaseValue, type)
  }

  override fun encode(value: T): String {
    return gson.toJson(value)
  }
}
