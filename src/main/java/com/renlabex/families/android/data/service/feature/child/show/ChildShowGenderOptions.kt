/*
 * Gender choices for a child; Undefined also covers API values that match no option.
 */
package com.renlabex.families.android.data.service.feature.child.show

enum class ChildShowGenderOptions {
  Male, Female, Undefined
}
