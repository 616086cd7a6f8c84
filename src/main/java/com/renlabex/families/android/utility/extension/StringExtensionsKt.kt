package com.renlabex.families.android.utility.extension

import java.util.Locale

/**
 * Turns a camel-case name into a snake-case key, e.g. "ActiveSessionId" gives "active_session_id".
 */
fun String.camelToSnakeCase(): String =
    replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(Locale.ROOT)
