/*
 * Builds a fresh ConcreteUserPreview from a Child on every read.
 */
@file:JvmName("ChildPreviewKt")

package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.model.entity.Child

val Child.concreteUserPreview: ConcreteUserPreview
    get() = ConcreteUserPreview(this)
