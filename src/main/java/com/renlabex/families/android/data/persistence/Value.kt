/*
 * Pairs an observable stream with a current value that can be read directly.
 */
package com.renlabex.families.android.data.persistence

interface Value<T> : ObservableValue<T> {
  val value: T
}
