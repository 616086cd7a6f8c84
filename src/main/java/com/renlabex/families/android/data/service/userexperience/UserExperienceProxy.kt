package com.renlabex.families.android.data.service.userexperience

/**
 * Holds one process-wide tracker list and passes each event to every tracker in the order added; a
 * tracker added twice receives it twice.
 */
object UserExperienceProxy {
    private val trackers = mutableListOf<UserExperienceTracker>()

    fun addTracker(tracker: UserExperienceTracker) {
        trackers.add(tracker)
    }

    fun removeTracker(tracker: UserExperienceTracker) {
        trackers.remove(tracker)
    }

    fun userExperienced(event: UserExperienceEvent) {
        trackers.forEach { it.userExperienced(event) }
    }
}
