package com.renlabex.families.android.utility.extension

import com.renlabex.families.android.utility.Optional

/** Unwraps an [Optional] into nullable type */
fun <T> Optional<out T>.unwrap() : T? = if (isPresent) get() else null

/** Wrap an item into [Optional] type */
fun <T : Any> T?.toOptional() : Optional<T> = Optional.ofNullable(this)
