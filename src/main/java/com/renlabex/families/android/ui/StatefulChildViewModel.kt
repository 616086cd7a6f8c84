package com.renlabex.families.android.ui

/**
 * A child view model that holds state of its own and must be cleared with its parent
 * (see [clearedBy]). onClearedObserver is told when it is cleared.
 */
interface StatefulChildViewModel {
    var onClearedObserver: (() -> Unit)?

    fun onCleared() {
        onClearedObserver?.invoke()
    }
}
