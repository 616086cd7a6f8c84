/*
 * Shows one centre's details as a recycler list. The centre descriptor travels in the argument
 * bundle, the injected assisted factory turns it into a view model, and the view model's data
 * source feeds a common adapter typed on CentreShowCell.
 */
package com.renlabex.families.android.ui.centre.show

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.databinding.CommonListFragmentBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.utility.extension.requireArgumentsOrBundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CentreShowFragment
    : Hilt_CentreShowFragment<CentreShowViewModel>(R.layout.common_list_fragment) {

    companion object {
        private const val centreDescriptorKey = "centre_descriptor"

        /**
         * Pass this bundle as the fragment's arguments, because the view model lookup reads the
         * descriptor back from it.
         */
        fun buildBundle(centreDescriptor: CentreDescriptor): Bundle {
            return Bundle().apply { putParcelable(centreDescriptorKey, centreDescriptor) }
        }

        /**
         * Throws if the key is absent or holds something other than a CentreDescriptor.
         */
        internal fun unwrapCentreDescriptor(bundle: Bundle): CentreDescriptor =
            bundle.getParcelable<Parcelable>(centreDescriptorKey)!! as CentreDescriptor
    }

    @Inject lateinit var viewModelAssistedFactory: CentreShowViewModel.Factory


    // The delegate is lazy, so the descriptor is read on first access rather than at construction.
    override val viewModel: CentreShowViewModel by viewModels {
        CentreShowViewModel.provideFactory(viewModelAssistedFactory, unwrapCentreDescriptor(requireArgumentsOrBundle))
    }

    lateinit var binding: CommonListFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CommonListFragmentBinding.bind(view)

        // The toolbar becomes the action bar with up navigation only when the host is
        // CentreShowActivity.
        requireActivity().let {
            if (it is CentreShowActivity) {
                it.setSupportActionBar(binding.toolbar)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                it.supportActionBar?.setDisplayShowHomeEnabled(true)
            }
        }

        val adapter = CommonAdapter(CentreShowCell::class.java)
        binding.recyclerView.adapter = adapter

        // Uses the view's lifecycle owner, not the fragment's, because the adapter and binding are
        // recreated with each view.
        viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)
    }
}
