/*
 * Holds a URI to open, tagged as either the sign-in or the passthrough kind.
 */
package com.renlabex.families.android.data.service.feature.settings

import android.net.Uri

sealed class RenlabexManageAccess {
    data class SignIn(val uri: Uri) : RenlabexManageAccess()
    data class Passthrough(val uri: Uri) : RenlabexManageAccess()
}
