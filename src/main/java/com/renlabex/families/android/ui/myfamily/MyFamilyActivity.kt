package com.renlabex.families.android.ui.myfamily

import android.os.Bundle
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity

class MyFamilyActivity : BaseActivity() {
    override fun getScreenName() = "my_family"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds MyFamilyFragment, which sets up its own toolbar.
        setContentView(R.layout.activity_my_family)
    }
}
