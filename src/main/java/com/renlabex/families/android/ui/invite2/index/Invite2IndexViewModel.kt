/*
 * Describes the invite index screen for one Invite2Mode. A Factory builds the view model from that
 * mode, and provideFactory wraps that factory, bound to one mode, as a ViewModelProvider.Factory.
 * The screen observes enabled and dataSource, and it passes a picked contact's address back
 * through receivedContactEmail.
 */
package com.renlabex.families.android.ui.invite2.index

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.invite2.Invite2Mode

interface Invite2IndexViewModel : RoutingViewModel {

    interface Factory {
        fun create(mode: Invite2Mode): Invite2IndexViewModel
    }

    companion object {
        /**
         * The mode is captured when the provider is made, so every view model this provider
         * creates gets that same mode.
         */
        fun provideFactory(assistedFactory: Factory, mode: Invite2Mode): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // modelClass is ignored; the assisted factory always builds an Invite2IndexViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(mode) as T
                }
            }
    }

    val mode: Invite2Mode

    /**
     * Emits when the contact picker should open; the fragment answers with receivedContactEmail.
     */
    val contactEmailRequested: LiveData<Unit>

    val enabled: LiveData<Boolean>

    val dataSource: LiveData<List<Invite2IndexCell>>

    fun receivedContactEmail(email: String)
}
