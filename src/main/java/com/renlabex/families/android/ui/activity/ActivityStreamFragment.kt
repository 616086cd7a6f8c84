/*
 * Shows the activity stream as a list in a fragment whose normal, error and empty layouts come to
 * it as observable values from its base class. One adapter receives the view model's cell list.
 * Each time a layout is delivered, its child views are bound to the matching paging, refresh,
 * error or empty view model from the same view model.
 */
package com.renlabex.families.android.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.renlabex.families.android.R
import com.renlabex.families.android.databinding.FragmentActivityStreamBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.ui.paging.observePagination
import com.renlabex.families.android.ui.refresh.RefreshLayout
import com.renlabex.families.android.ui.state.StandardEmptyView
import com.renlabex.families.android.ui.state.StandardErrorView
import com.renlabex.families.android.ui.state.StateView
import com.renlabex.families.android.utility.TypefaceUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityStreamFragment :
    Hilt_ActivityStreamFragment<ActivityStreamViewModel>(
        R.layout.fragment_activity_stream
    ) {

    override val viewModel: ActivityStreamViewModel by viewModels<ActivityStreamViewModelImpl>()

    /**
     * Uses binding!!, so this throws unless read between onViewCreated and onDestroyView.
     */
    override val stateView: StateView
        get() = binding!!.stateView

    private var binding: FragmentActivityStreamBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentActivityStreamBinding.bind(view)
        // The binding is stored before super.onViewCreated, so stateView already works if the
        // superclass reads it during that call.
        this.binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.dashboard_bottom_navigation_activity_stream)
        binding.toolbarLayout.apply {
            setExpandedTitleTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"))
            setCollapsedTitleTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"))
        }

        // There is one adapter per view. It is fed by the data observer below and attached to
        // every recycler view the normal layout delivers.
        val adapter = CommonAdapter<ActivityStreamCell>(ActivityStreamCell::class.java)

        viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)

        // This can run more than once per view. Each delivered layout gets the same adapter and
        // fresh pagination and refresh wiring. The !! casts throw if the layout lacks either id.
        normalLayout.observe(viewLifecycleOwner) {
            it.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
                this.adapter = adapter
                observePagination(viewLifecycleOwner, viewModel.paginatedViewModel)
            }
            it.findViewById<RefreshLayout>(R.id.swipe_refresh)!!
                .viewModel = viewModel.refreshViewModel
        }

        errorLayout.observe(viewLifecycleOwner) {
            (it as StandardErrorView).viewModel = viewModel.errorViewModel
        }

        emptyLayout.observe(viewLifecycleOwner) {
            (it as StandardEmptyView).viewModel = viewModel.emptyViewModel
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }
}
