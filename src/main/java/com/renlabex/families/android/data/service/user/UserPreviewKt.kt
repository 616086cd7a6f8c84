/*
 * Adds a property that builds a fresh ConcreteUserPreview from a User on every read.
 */
@file:JvmName("UserPreviewKt")

package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.entity.User

val User.concreteUserPreview: ConcreteUserPreview
    get() = ConcreteUserPreview(this)
