/*
 * Shows a toolbar-topped list of email invite cells and sends invites through
 * Invite2EmailViewModel, which is built from a mode and an optional email taken from the fragment
 * arguments. The view model's sending flag drives the screen: while it is true, the up button is
 * dimmed and has no click listener, the list is faded, a progress item shows and onBackPressed
 * returns true. The send menu item's enabled state follows sendEnabled, and its clicks call send.
 */
package com.renlabex.families.android.ui.invite2.email

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.app.NavUtils
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.view.clicks
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity
import com.renlabex.families.android.databinding.CommonListFragmentBinding
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.extension.requireArgumentsOrBundle
import com.renlabex.families.android.utility.extension.rx.toLiveData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class Invite2EmailFragment :
    Hilt_Invite2EmailFragment<RoutingViewModel>(R.layout.common_list_fragment),
    BaseActivity.OnBackProvider {

    companion object {

        private const val modeKey = "mode"

        private const val emailKey = "email"

        /**
         * A null email leaves the key out, so unwrapEmail later returns null.
         */
        fun buildBundle(mode: Invite2Mode, email: String?): Bundle {
            return Bundle().apply {
                putParcelable(modeKey, mode)
                email?.let { putString(emailKey, it) }
            }
        }

        /**
         * The !! throws if the bundle has no mode, so arguments must come from buildBundle.
         */
        internal fun unwrapMode(bundle: Bundle) = bundle.getParcelable<Invite2Mode>(modeKey)!!

        internal fun unwrapEmail(bundle: Bundle) = bundle.getString(emailKey)

    }

    // region Properties

    override val viewModel: Invite2EmailViewModel by viewModels {
        // Built lazily on first access to viewModel, which happens in onViewCreated, after Hilt
        // has injected viewModelAssistedFactory.
        Invite2EmailViewModel.provideFactory(
            viewModelAssistedFactory,
            unwrapMode(requireArgumentsOrBundle),
            unwrapEmail(requireArgumentsOrBundle)
        )
    }

    @Inject
    lateinit var viewModelAssistedFactory: Invite2EmailViewModel.Factory

    lateinit var binding: CommonListFragmentBinding

    /**
     * Written only by the sending observer and returned by onBackPressed.
     */
    var onBackSuppressed = false

    // endregion

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CommonListFragmentBinding.bind(view)

        // Modes other than Admin and StoryAccess keep the title set in the layout.
        when (val mode = viewModel.mode) {

            is Invite2Mode.Admin -> binding.toolbar.setTitle(R.string.invite_2_title_admin)
            is Invite2Mode.StoryAccess -> binding.toolbar.setTitle(R.string.invite_2_title_story_access)
            else -> {
            }

        }

        setHasOptionsMenu(true)

        // The toolbar becomes the action bar only when the host is Invite2EmailActivity.
        requireActivity().also { activity ->
            if (activity is Invite2EmailActivity) {
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            }

        }

        viewModel.sending.observe(viewLifecycleOwner) {
            with(binding) {
                with(toolbar) {
                    setNavigationContentDescription(R.string.child_show_navigation_up_title)
                    setNavigationIcon(R.drawable.ic_back)
                    // With the listener cleared while sending, tapping up does nothing.
                    if (!it) {
                        setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(requireActivity()) }
                    } else {
                        setNavigationOnClickListener(null)
                    }
                    // mutate keeps the alpha change off other users of the same drawable; 102 of
                    // 255 is about 40% opacity.
                    navigationIcon?.let { icon ->
                        icon.mutate()
                        icon.alpha = if (it) 102 else 255
                    }
                }

            }

        }
        viewModel.sending.observe(viewLifecycleOwner) { disabled ->
            binding.recyclerView.alpha = if (disabled) 0.6f else 1.0f
            onBackSuppressed = disabled
        }

        CommonAdapter(Invite2EmailCell::class.java)
            .also {
                binding.recyclerView.adapter = it
                viewModel.dataSource.observeChanges(viewLifecycleOwner, it)
            }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items are inflated into the toolbar's own menu, not the menu parameter.
        binding.toolbar.inflateMenu(R.menu.invite_2_email_menu)
        binding.toolbar.menu.run {
            // The loader icon animates from the start; its visibility alone follows the sending
            // flag.
            val pb = findItem(R.id.loader)

            (pb.icon as Animatable).start()

            val sendItem = findItem(R.id.send)

            viewModel.sending.observe(viewLifecycleOwner) {
                pb.isVisible = it
            }

            viewModel.sendEnabled.observe(viewLifecycleOwner) {
                sendItem.isEnabled = it
            }

            // Each click emits true, which is turned into LiveData, and each emission calls send
            // once.
            sendItem.clicks { true }.toLiveData().observe(viewLifecycleOwner) {
                viewModel.send()
            }

        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    // endregion

    override fun onBackPressed(): Boolean {
        // Returns true only while a send is in progress.
        return onBackSuppressed
    }

}
