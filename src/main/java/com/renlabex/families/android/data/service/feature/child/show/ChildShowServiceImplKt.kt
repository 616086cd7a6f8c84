package com.renlabex.families.android.data.service.feature.child.show
