/*
 * Shows the email invite screen by running the base activity setup, inflating its layout and
 * reporting a fixed screen name.
 */
package com.renlabex.families.android.ui.invite2.email

import android.os.Bundle
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity

class Invite2EmailActivity : BaseActivity() {
    override fun getScreenName(): String = "invite_2_email"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_2_email)
    }
}
