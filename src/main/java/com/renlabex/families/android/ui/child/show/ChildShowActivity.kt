/*
 * Hosts the screen by inflating its layout once the base activity has run its own creation, and
 * reports a fixed screen name.
 */
package com.renlabex.families.android.ui.child.show

import android.os.Bundle
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity

class ChildShowActivity : BaseActivity() {
    override fun getScreenName() = "child_show"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_show)
    }
}
