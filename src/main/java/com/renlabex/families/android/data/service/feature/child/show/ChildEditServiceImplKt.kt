/*
 * Helpers for child editing: names are trimmed, and dates are written as yyyy-MM-dd in UTC, the
 * same form ConcreteChildShowChildPreview parses birthdays from.
 */
@file:JvmName("ChildEditServiceImplKt")

package com.renlabex.families.android.data.service.feature.child.show

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

internal val String.strippedName: String
  get() = trim()

internal val Date.toBirthdayFormat: String
  get() = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
