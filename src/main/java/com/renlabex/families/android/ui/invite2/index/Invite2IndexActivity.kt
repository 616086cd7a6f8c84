/*
 * Screen that only sets the activity_invite_2_index layout in onCreate and reports invite_2_index
 * as its screen name.
 */
package com.renlabex.families.android.ui.invite2.index

import android.os.Bundle
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity

class Invite2IndexActivity : BaseActivity() {
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_invite_2_index)

	}

	override fun getScreenName(): String {
		return "invite_2_index"
	}

}
