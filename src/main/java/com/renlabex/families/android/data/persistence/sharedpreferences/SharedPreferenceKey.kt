/*
 * Enumerates app-wide preference keys, each stored under its name passed through camelToSnakeCase.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences

import com.renlabex.families.android.utility.extension.camelToSnakeCase

enum class SharedPreferenceKey {
    UserExperience;

    val key: String = name.camelToSnakeCase()
}
