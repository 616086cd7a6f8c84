/*
 * Shows the settings screen. It binds the layout, copies the view model's title into the toolbar,
 * sets one typeface for the collapsing toolbar, and feeds the view model's cell list into a
 * RecyclerView adapter. Both observers are tied to viewLifecycleOwner, so they stop when the view
 * is destroyed.
 */
package com.renlabex.families.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.FragmentSettingsBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.utility.TypefaceUtils
import com.renlabex.families.android.utility.extension.unwrap
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsViewModel>(R.layout.fragment_settings) {
    /**
     * The implementation class is created scoped to this fragment but exposed only through the
     * SettingsViewModel interface.
     */
    override val viewModel: SettingsViewModel by viewModels<SettingsViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSettingsBinding.bind(view)

        viewModel.title.observe(viewLifecycleOwner) { binding.toolbar.title = it.unwrap() }
        binding.toolbarLayout.run {
            // The same font is set for the expanded and collapsed states, so the title keeps its
            // typeface while the toolbar collapses.
            setExpandedTitleTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"))
            setCollapsedTitleTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"))
        }

        // The adapter only handles SettingsCell items.
        val adapter = CommonAdapter(SettingsCell::class.java)
        binding.recyclerView.adapter = adapter
        viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)
    }
}
