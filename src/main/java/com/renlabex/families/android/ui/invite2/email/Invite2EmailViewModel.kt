/*
 * Declares what the email invite screen reads: its mode, a send-enabled flag, a sending flag and
 * the list of cells, plus a send action. The companion adapts the assisted Factory to
 * ViewModelProvider.Factory, so the framework can build the view model with a mode and email known
 * only at runtime.
 */
package com.renlabex.families.android.ui.invite2.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.invite2.Invite2Mode

interface Invite2EmailViewModel : RoutingViewModel {

    interface Factory {
        fun create(mode: Invite2Mode, email: String?): Invite2EmailViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: Factory, mode: Invite2Mode, email: String?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked: whatever class is asked for, the assisted factory's view
                // model is returned.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(mode, email) as T
                }
            }
    }

    val mode: Invite2Mode

    val sendEnabled: LiveData<Boolean>

    val sending: LiveData<Boolean>

    val dataSource: LiveData<List<Invite2EmailCell>>

    fun send()
}
