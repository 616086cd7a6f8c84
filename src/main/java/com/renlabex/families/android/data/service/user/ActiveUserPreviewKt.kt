/*
 * Adds a property that wraps any User in a new ConcreteActiveUserPreview on each read.
 */
@file:JvmName("ActiveUserPreviewKt")

package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.entity.User

val User.concreteActiveUserPreview: ConcreteActiveUserPreview
    get() = ConcreteActiveUserPreview(this)
