/*
 * Widens Value so that its current value can also be assigned.
 */
package com.renlabex.families.android.data.persistence

interface MutableValue<T> : Value<T> {
  override var value: T
}
