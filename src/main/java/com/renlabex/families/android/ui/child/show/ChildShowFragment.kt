/*
 * Shows one child's details as a list under a toolbar and lets the user switch into editing, save,
 * or discard. The child descriptor passed in the arguments builds the view model. The fragment
 * then observes the view model's LiveData to set the toolbar title, the navigation icon, which
 * menu items are visible and enabled, and the dimming of the list while saving. Taps on edit, save
 * and the discard icon go back to the view model through tappedMenuItem. While saving,
 * onBackPressed reports back presses as suppressed to the host activity.
 */
package com.renlabex.families.android.ui.child.show

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.view.clicks
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.databinding.CommonListFragmentBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.ui.combineWith
import com.renlabex.families.android.utility.extension.requireArgumentsOrBundle
import com.renlabex.families.android.utility.extension.rx.toLiveData
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import androidx.core.app.NavUtils

@AndroidEntryPoint
class ChildShowFragment : Hilt_ChildShowFragment<ChildShowViewModel>(R.layout.common_list_fragment), BaseActivity.OnBackProvider {
    companion object {
        private const val childDescriptorKey = "child_descriptor"

        fun buildBundle(childDescriptor: ChildDescriptor): Bundle {
            return Bundle().apply {
                putParcelable(childDescriptorKey, childDescriptor)
            }
        }

        /**
         * The non-null assertion throws if the bundle lacks the key, so bundles should come from
         * buildBundle.
         */
        internal fun unwrapChildDescriptor(bundle: Bundle): ChildDescriptor =
            bundle.getParcelable<ChildDescriptor>(childDescriptorKey)!!
    }

    lateinit var binding: CommonListFragmentBinding

    /**
     * Mirrors the latest saving value and is returned by onBackPressed; it stays false until
     * saving first emits.
     */
    private var onBackSupressed: Boolean = false

    @Inject
    lateinit var viewModelAssistedFactory: ChildShowViewModel.Factory

    /**
     * The factory runs lazily on first access, so the arguments must already hold the descriptor
     * when the view model is first used.
     */
    override val viewModel: ChildShowViewModel by viewModels {
        ChildShowViewModel.provideFactory(viewModelAssistedFactory, unwrapChildDescriptor(requireArgumentsOrBundle))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CommonListFragmentBinding.bind(view)

        // Without this flag onCreateOptionsMenu is not called, and the toolbar menu is never
        // inflated or wired.
        setHasOptionsMenu(true)

        (requireActivity() as? ChildShowActivity)?.run {
            // The toolbar becomes the action bar only when the host is a ChildShowActivity; under
            // any other host this setup is skipped.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        viewModel.isEditing.observe(viewLifecycleOwner) {
            binding.toolbar.setTitle(if (it) R.string.child_show_edit_title else R.string.child_show_title)
        }
        // The combined pair is used only once both sources have emitted; until then the early
        // return leaves the toolbar untouched.
        viewModel.menuItems.combineWith(viewModel.saving).observe(viewLifecycleOwner) {
            val (items, editEnabled) = it
            if (items == null || editEnabled == null) { return@observe }

            if (items.contains(ChildShowMenuItem.Discard)) {
                binding.toolbar.setNavigationContentDescription(R.string.child_show_navigation_discard_button_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                binding.toolbar.setNavigationOnClickListener {
                    viewModel.tappedMenuItem(ChildShowMenuItem.Discard)
                }
            } else {
                binding.toolbar.setNavigationContentDescription(R.string.child_show_navigation_up_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                binding.toolbar.setNavigationOnClickListener {
                    NavUtils.navigateUpFromSameTask(requireActivity())
                }
            }

            // Navigation is disabled while saving
            if (editEnabled) {
                // This runs after either branch, so it replaces whichever listener was just
                // installed.
                binding.toolbar.setNavigationOnClickListener(null)
            }

            binding.toolbar.navigationIcon?.run {
                // Mutating first keeps the alpha change from reaching other drawables that share
                // the same resource state.
                mutate()

                // 102 is 40% of 255, so the icon is drawn faded while editEnabled is true and
                // fully opaque otherwise.
                alpha = if (editEnabled) 102 else 255
            }
        }
        viewModel.saving.observe(viewLifecycleOwner) {
            binding.recyclerView.run { alpha = if (it) 0.6f else 1f }

            onBackSupressed = it
        }
        CommonAdapter(ChildShowCell::class.java).also { adapter ->
            binding.recyclerView.adapter = adapter
            viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated into the toolbar's own menu, not into the menu passed in.
        binding.toolbar.inflateMenu(R.menu.child_show_menu)
        val menuItem = binding.toolbar.menu
        val editButton = menuItem.findItem(R.id.edit)
        val saveButton = menuItem.findItem(R.id.save)
        val loaderItem = menuItem.findItem(R.id.loader)

        (loaderItem.icon as Animatable).start()

        viewModel.menuItems.observe(viewLifecycleOwner) {
            editButton.isVisible = it.contains(ChildShowMenuItem.Edit)
            saveButton.isVisible = it.contains(ChildShowMenuItem.Save)
            loaderItem.isVisible = it.contains(ChildShowMenuItem.Loader)
        }
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            saveButton.isEnabled = it
            saveButton.icon?.alpha = if (it) 255 else 102
        }
        viewModel.saving.observe(viewLifecycleOwner) {
            editButton.isEnabled = !it
            editButton.icon?.alpha = if (it) 102 else 255
        }

        // Only edit and save are mapped, so the else branch is reached only if this list gains
        // another item.
        val observable = listOf(editButton, saveButton).map { item ->
            item.clicks { true }.map {
                when (item.itemId) {
                    R.id.edit -> ChildShowMenuItem.Edit
                    R.id.save -> ChildShowMenuItem.Save
                    else -> throw IllegalArgumentException("Invalid item id ${item.itemId}")
                }
            }
        }

        // Clicks from both buttons are merged into one stream and observed with the view lifecycle
        // owner.
        Observable.merge(observable).toLiveData().observe(viewLifecycleOwner) {
            viewModel.tappedMenuItem(it)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true only while saving, as recorded by the saving observer.
     */
    override fun onBackPressed(): Boolean {
        return onBackSupressed
    }
}
