/*
 * Rating with its version counter, starting at 800 and version 0.
 */
package com.renlabex.families.android.data.service.userexperience

data class EloxValue(val rating: Int = 800, val version: Int = 0)
