/*
 * Shows the invite list for an Invite2Mode taken from the fragment's arguments, with a view model
 * built from that mode. The view model's enabled flag sets the toolbar's up button, the list's
 * dimming, the loader icon and whether back presses are suppressed. When the model asks for a
 * contact email, a contacts activity is started for a result, and the chosen email is passed back
 * to the model on the main looper. Arguments must come from buildBundle so that unwrapMode can
 * find the mode.
 */
package com.renlabex.families.android.ui.invite2.index

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NavUtils
import androidx.fragment.app.viewModels
import com.renlabex.families.android.R
import com.renlabex.families.android.activity.BaseActivity
import com.renlabex.families.android.activity.InviteContactsActivity
import com.renlabex.families.android.databinding.CommonListFragmentBinding
import com.renlabex.families.android.ui.cell.CommonAdapter
import com.renlabex.families.android.ui.cell.observeChanges
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.requireArgumentsOrBundle
import com.renlabex.families.android.viewmodel.InviteContacts
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the assisted factory before the view model is first read, so viewModel must not be
 * touched before injection.
 */
@AndroidEntryPoint
class Invite2IndexFragment : Hilt_Invite2IndexFragment<Invite2IndexViewModel>(R.layout.common_list_fragment), BaseActivity.OnBackProvider {
    lateinit var binding: CommonListFragmentBinding

    @Inject
    lateinit var viewModelAssistedFactory: Invite2IndexViewModel.Factory
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment is started.
     */
    private lateinit var contactEmailRequestLauncher: ActivityResultLauncher<Intent>
    /**
     * Set from the enabled observer and returned unchanged by onBackPressed.
     */
    private var onBackSuppressed = false

    /**
     * Built on first access; unwrapMode throws if the arguments hold no mode.
     */
    override val viewModel: Invite2IndexViewModel by viewModels { Invite2IndexViewModel.provideFactory(viewModelAssistedFactory, unwrapMode(requireArgumentsOrBundle)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deal with contacts
        contactEmailRequestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                // If the result has no data, no extras or no email, the chain yields null and
                // nothing is sent to the model.
                result.data?.extras?.let { InviteContacts.Result.from(it) }?.email()?.also { email ->
                    // Post to the main looper before handing the email to the model
                    Handler(Looper.getMainLooper()).post { viewModel.receivedContactEmail(email) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CommonListFragmentBinding.bind(view)

        // Title
        when(viewModel.mode) {
            is Invite2Mode.Admin -> binding.toolbar.setTitle(R.string.invite_2_title_admin)
            is Invite2Mode.StoryAccess -> binding.toolbar.setTitle(R.string.invite_2_title_story_access)
        }

        // Needed so that onCreateOptionsMenu is called to add the loader item.
        setHasOptionsMenu(true)
        // Use the toolbar as the action bar when hosted by Invite2IndexActivity
        (requireActivity() as? Invite2IndexActivity)?.also { a ->
            a.setSupportActionBar(binding.toolbar)
            // Other host activities keep their own action bar, and only the toolbar title is set.
            a.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            a.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // Navigate up from the toolbar only while enabled, dimming the icon otherwise
        viewModel.enabled.observe(viewLifecycleOwner) { enabled ->
            binding.toolbar.apply {
                setNavigationContentDescription(R.string.child_show_navigation_up_title)
                setNavigationIcon(R.drawable.ic_back)
                if(enabled) {
                    setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(requireActivity()) }
                } else {
                    setNavigationOnClickListener(null)
                }

                navigationIcon?.also {
                    // Mutating first means the alpha change does not reach other users of the same
                    // ic_back drawable.
                    it.mutate()
                    // 102 out of 255 is about 40% opacity, close to the list's 0.6 alpha.
                    it.alpha = if (enabled) 255 else 102
                }
            }
        }

        // Dim the list and suppress back presses while disabled
        viewModel.enabled.observe(viewLifecycleOwner) { enabled ->
            binding.recyclerView.apply {
                alpha = if(enabled) 1.0f else 0.6f
            }
            // While disabled this is true, and onBackPressed reports it to the host activity.
            onBackSuppressed = !enabled
        }

        // Launching the contact emails page
        viewModel.contactEmailRequested.observe(viewLifecycleOwner) {
            // The result comes back through the callback registered in onCreate.
            contactEmailRequestLauncher.launch(Intent(requireActivity(), InviteContactsActivity::class.java).apply {
                putExtra("routing-uri", Routing.INVITE_CONTACTS_INTERNAL)
                putExtras(InviteContacts.Builder().isForResult(true).build())
            })
        }

        // Make adapter
        val adapter = CommonAdapter(Invite2IndexCell::class.java)
        binding.recyclerView.adapter = adapter
        // The adapter gets the data source's changes only while the view lifecycle is active.
        viewModel.dataSource.observeChanges(viewLifecycleOwner, adapter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu goes into the toolbar, not into the menu argument.
        binding.toolbar.inflateMenu(R.menu.loader_menu)
        val loader = binding.toolbar.menu.findItem(R.id.loader)
        (loader.icon as Animatable).start()

        // Show the loader only while disabled
        viewModel.enabled.observe(viewLifecycleOwner) {
            loader.isVisible = !it
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed(): Boolean = onBackSuppressed

    companion object {
        private const val modeKey = "mode"

        /**
         * Stores the mode under the same key that unwrapMode reads.
         */
        fun buildBundle(mode: Invite2Mode): Bundle = Bundle().apply { putParcelable(modeKey, mode) }

        internal fun unwrapMode(bundle: Bundle): Invite2Mode = bundle.getParcelable(modeKey)!!
    }
}
