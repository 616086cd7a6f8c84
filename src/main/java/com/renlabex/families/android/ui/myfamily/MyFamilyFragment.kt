/*
 * Shows the family list screen. It installs the layout's toolbar as the action bar with an up
 * arrow, then feeds the view model's cell list into a shared list adapter.
 */
package com.renlabex.families.android.ui.myfamily

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.CommonListFragmentBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyFamilyFragment : Hilt_MyFamilyFragment<MyFamilyViewModel>(R.layout.common_list_fragment) {

    /**
     * The implementation class is created, but it is exposed through the interface that the
     * generated base fragment is typed with.
     */
    override val viewModel: MyFamilyViewModel by viewModels<MyFamilyViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CommonListFragmentBinding.bind(view)

        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        val adapter = CommonAdapter(MyFamilyCell::class.java)
        binding.recyclerView.adapter = adapter

        // Passing the view lifecycle owner ties the updates to the fragment's view rather than to
        // the fragment itself.
        viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)
    }
}
