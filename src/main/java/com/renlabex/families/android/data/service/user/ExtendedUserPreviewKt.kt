/*
 * Adds a property that wraps any User in a new ConcreteExtendedUserPreview per read.
 */
@file:JvmName("ExtendedUserPreviewKt")

package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.entity.User

val User.concreteExtendedUserPreview: ConcreteExtendedUserPreview
    get() = ConcreteExtendedUserPreview(this)
