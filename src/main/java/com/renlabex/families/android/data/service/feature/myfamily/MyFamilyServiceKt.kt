@file:SuppressLint("CheckResult")

package com.renlabex.families.android.data.service.feature.myfamily

import android.annotation.SuppressLint
