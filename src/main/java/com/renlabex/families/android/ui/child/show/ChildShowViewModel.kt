/*
 * Converts gender options to and from their display labels, using strings fetched through a
 * context-providing view model. It also declares the child-show screen's view model contract,
 * which exposes observable cells, editing, saving, menu and save-enabled state, plus a menu tap
 * handler. Instances come from an assisted factory bound to one child descriptor.
 */
package com.renlabex.families.android.ui.child.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.child.show.ChildShowGenderOptions
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel

/**
 * Each option maps to its own string resource, and the string is fetched on every call.
 */
fun ChildShowGenderOptions.displayName(
    contextProvidingViewModel: ContextProvidingViewModel
): String {
    return when (this) {
        ChildShowGenderOptions.Male -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_male)
        ChildShowGenderOptions.Female -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_female)
        ChildShowGenderOptions.Undefined -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_undefined)
    }
}

/**
 * Reverses displayName by string equality. The male label gives Male and the female label gives
 * Female. Anything else, including the undefined label or an empty string, falls back to
 * Undefined.
 */
fun String.toGenderOption(
    contextProvidingViewModel: ContextProvidingViewModel
): ChildShowGenderOptions {
    return when (this) {
        contextProvidingViewModel.getString(R.string.child_show_gender_option_male) ->
            ChildShowGenderOptions.Male
        contextProvidingViewModel.getString(R.string.child_show_gender_option_female) ->
            ChildShowGenderOptions.Female
        else -> ChildShowGenderOptions.Undefined
    }
}

interface ChildShowViewModel : RoutingViewModel {

    interface Factory {
        fun create(childDescriptor: ChildDescriptor): ChildShowViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so ViewModelProvider can build the view model with this child
         * descriptor captured.
         */
        fun provideFactory(assistedFactory: Factory, childDescriptor: ChildDescriptor): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // modelClass is ignored; the assisted factory always builds a ChildShowViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(childDescriptor) as T
                }
            }
    }

    /**
     * Ordered cells for the screen, each a ChildShowCell subtype such as Profile, TextField or
     * Padding.
     */
    val dataSource: LiveData<List<ChildShowCell>>

    val isEditing: LiveData<Boolean>

    val saving: LiveData<Boolean>

    val menuItems: LiveData<Set<ChildShowMenuItem>>

    val saveEnabled: LiveData<Boolean>

    fun tappedMenuItem(menuItem: ChildShowMenuItem)
}
