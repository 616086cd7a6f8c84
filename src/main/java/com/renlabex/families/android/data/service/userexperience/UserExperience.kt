/*
 * Top-level function, seen from Java as UserExperience, that forwards events to
 * UserExperienceProxy.
 */
@file:JvmName("UserExperience")

package com.renlabex.families.android.data.service.userexperience

fun userExperienced(event: UserExperienceEvent) = UserExperienceProxy.userExperienced(event)
