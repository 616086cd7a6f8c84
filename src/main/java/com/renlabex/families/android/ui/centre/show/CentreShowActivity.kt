/*
 * Hosts the centre detail screen by inflating activity_centre_show and supplying centre_show as
 * the screen name the base activity asks for.
 */
package com.renlabex.families.android.ui.centre.show

import android.os.Bundle
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity

class CentreShowActivity: BaseActivity() {
    override fun getScreenName(): String = "centre_show"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_centre_show)
    }
}
