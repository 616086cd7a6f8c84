package com.renlabex.families.android.utility.extension

import com.renlabex.families.android.utility.Optional

/** Unwraps an [Optional] into nullable type */
fun <T : Any?> Optional<T?>.unwrap() : T? = orElse(null)

/** Wrap an item into [Optional] type */
fun <T : Any?> T?.toOptional() : Optional<T?> = Optional.ofNullable(this)
