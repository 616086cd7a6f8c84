/*
 * Turns requests emitted by the view model into UI effects: routing, navigating up, toasts, hiding
 * the keyboard, alert dialogs, date pickers and an image picker. onCreate restores bookkeeping
 * state and registers the activity-result launcher, and onViewCreated attaches one observer per
 * request stream to the view lifecycle. Tags of date pickers and image requests already handled
 * are saved in onSaveInstanceState, so a LiveData replaying its last value after recreation does
 * not open the same picker again. Image results travel through imagePickerResult and are matched
 * to their request by lastSeenActivityResultTag.
 */
package com.renlabex.families.android.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.StandardTextField
import com.renlabex.families.android.ui.cell.StandardTextFieldViewModel
import com.renlabex.families.android.utility.Routing

/**
 * Subclasses supply a concrete viewModel; every observer below reads its request streams, so
 * viewModel must be usable by the time onViewCreated runs.
 */
abstract class RoutingFragment<T : RoutingViewModel> : Fragment {

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val viewModel: T

    /**
     * Tags of date pickers already shown; tags are added but never removed, so each tag opens at
     * most one picker for the life of this fragment and its saved state.
     */
    private lateinit var seenDialogTags: MutableSet<String>
    /**
     * Tags of image requests already launched; a repeated tag is never launched again and can only
     * be reattached to a pending result.
     */
    private lateinit var seenImageRequestTags: MutableSet<String>
    /**
     * Tag of the image request whose result is still awaited, or null when none is pending.
     */
    internal var lastSeenActivityResultTag: String? = null

    /**
     * A null value means there is no result left to deliver.
     */
    internal val imagePickerResult = MutableLiveData<ActivityResult?>()
    /**
     * Assigned in onCreate because registerForActivityResult must be called before the fragment is
     * started.
     */
    internal lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val SEEN_DIALOG_TAGS = "seen_dialog_tags"
        private const val SEEN_IMAGE_REQUEST_TAGS = "seen_image_request_tags"
        private const val LAST_SEEN_ACTIVITY_RESULT_TAG = "last_seen_activity_result_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null, so both sets start empty.
        seenDialogTags = savedInstanceState
            ?.getStringArray(SEEN_DIALOG_TAGS)
            ?.let { mutableSetOf(*it) }
            ?: mutableSetOf()
        seenImageRequestTags = savedInstanceState
            ?.getStringArray(SEEN_IMAGE_REQUEST_TAGS)
            ?.let { mutableSetOf(*it) }
            ?: mutableSetOf()
        lastSeenActivityResultTag = savedInstanceState
            ?.getString(LAST_SEEN_ACTIVITY_RESULT_TAG)
        // The result is stored rather than handled here because the request callbacks live in
        // observers that are rebuilt with each new view.
        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            imagePickerResult.value = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // and the next onViewCreated adds them again.
        viewModel.routingRequested.observe(viewLifecycleOwner) { (uri, extras) ->
            Routing.route(requireActivity(), uri, extras)
        }
        viewModel.closeRequested.observe(viewLifecycleOwner) {
            NavUtils.navigateUpFromSameTask(requireActivity())
        }
        viewModel.toastRequested.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext().applicationContext, it, Toast.LENGTH_LONG).show()
        }
        // Clears focus first, then hides the soft keyboard using this fragment's view window
        // token.
        viewModel.blurRequested.observe(viewLifecycleOwner) {
            requireActivity().currentFocus?.clearFocus()
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        viewModel.alertRequested.observe(viewLifecycleOwner) { (_, alertBuilder) ->
            val onDismissActions = mutableListOf<() -> Unit>()
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setCancelable(alertBuilder.cancellable)
                .setTitle(alertBuilder.title)
                .setMessage(alertBuilder.message)
                .apply {
                    alertBuilder.positiveAction?.let {
                        setPositiveButton(it.title) { _, _ ->
                            it.onAction()
                        }
                    }
                    alertBuilder.negativeAction?.let {
                        setNegativeButton(it.title) { _, _ ->
                            it.onAction()
                        }
                    }
                    alertBuilder.neutralAction?.let {
                        setNeutralButton(it.title) { _, _ ->
                            it.onAction()
                        }
                    }
                    // Only textInputs[0] is bound; with two inputs the second is ignored, and the
                    // cast throws ClassCastException if that entry is not a
                    // StandardTextFieldViewModel.
                    if (alertBuilder.textInputs.isNotEmpty()) {
                        val view = LayoutInflater.from(requireContext())
                            .inflate(R.layout.standard_alert_text_field, null)
                        val textField =
                            view.findViewById<StandardTextField>(R.id.text_field)
                        textField?.viewModel = alertBuilder.textInputs[0] as StandardTextFieldViewModel
                        setView(view)
                    }
                }
                .setOnDismissListener {
                    onDismissActions.forEach { it() }
                }
                .show()
            // Observed after show() so that getButton can find the button; the observer is removed
            // on dismiss so it stops touching a dismissed dialog before the view is destroyed.
            alertBuilder.positiveAction?.enabled?.also {
                val observer = Observer<Boolean> {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = it
                }
                it.observe(viewLifecycleOwner, observer)
                onDismissActions.add {
                    it.removeObserver(observer)
                }
            }
            // Same pattern as the positive button, applied to the negative button.
            alertBuilder.negativeAction?.enabled?.also {
                val observer = Observer<Boolean> {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = it
                }
                it.observe(viewLifecycleOwner, observer)
                onDismissActions.add {
                    it.removeObserver(observer)
                }
            }
            // Same pattern again, applied to the neutral button.
            alertBuilder.neutralAction?.enabled?.also {
                val observer = Observer<Boolean> {
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.isEnabled = it
                }
                it.observe(viewLifecycleOwner, observer)
                onDismissActions.add {
                    it.removeObserver(observer)
                }
            }
        }
        // A picker restored by the FragmentManager after recreation has lost its listeners, so
        // they are attached again here.
        viewModel.dateDialogRequested.observe(viewLifecycleOwner) { request: DateDialogRequest<Any> ->
            fun MaterialDatePicker<Any>.attachLifecycleListeners() {
                addOnDismissListener { request.onDismiss?.invoke() }
                addOnNegativeButtonClickListener { request.onNegativeClick?.invoke() }
                addOnPositiveButtonClickListener { request.onPositiveClick?.invoke(it) }
            }

            // Example: a rotation while the picker is open restores it under request.tag;
            // listeners are reattached and nothing new is shown.
            val existingFragment: MaterialDatePicker<Any>? =
                (childFragmentManager.findFragmentByTag(request.tag) as? MaterialDatePicker<Any>)
                    ?.apply { attachLifecycleListeners() }

            // Return early if there’s already a fragment; otherwise, do the custom add
            if (existingFragment != null) return@observe

            // Don’t duplicate the fragment if the LiveData is sending us another identical message
            if (seenDialogTags.contains(request.tag)) return@observe

            request.builder.build()
                .apply { attachLifecycleListeners() }
                .show(childFragmentManager, request.tag)
            // Recorded only after show(), so a replay of the same request is skipped by the check
            // above.
            seenDialogTags.add(request.tag)
        }
        viewModel.imagePickerRequested.observe(viewLifecycleOwner) { request: ImageRequest ->
            fun observeResult() {
                lastSeenActivityResultTag = request.tag
                // A new anonymous observer is added on each call; each one removes itself once it
                // consumes a result or finds that another request owns the pending slot.
                imagePickerResult.observe(viewLifecycleOwner, object : Observer<ActivityResult?> {
                    override fun onChanged(result: ActivityResult?) {
                        if (result == null) return
                        // Another request has taken over since this observer was added, so this
                        // observer drops out without delivering anything.
                        if (lastSeenActivityResultTag != request.tag) {
                            imagePickerResult.removeObserver(this)
                            return
                        }
                        when (result.resultCode) {
                            Activity.RESULT_OK -> {
                                // The double-bang operator throws if RESULT_OK arrives without a
                                // data Uri.
                                val fileUri = result.data?.data!!
                                request.onSuccess(fileUri)
                            }
                            // Error result code of the image picker
                            64 -> request.onError()
                            else -> request.onCancel()
                        }
                        // Consume the result so it is not delivered again
                        imagePickerResult.removeObserver(this)
                        // Clearing the value makes observers added later return at the null check
                        // instead of delivering the same result twice.
                        imagePickerResult.value = null
                        lastSeenActivityResultTag = null
                    }
                })
            }

            // A tag already seen is never relaunched; if its result is still pending, for example
            // after recreation while the picker was open, a fresh observer is attached so the
            // result still reaches the request.
            if (seenImageRequestTags.contains(request.tag)) {
                if (lastSeenActivityResultTag == request.tag) observeResult()
                return@observe
            }
            ImagePicker.with(requireActivity())
                .provider(ImageProvider.BOTH)
                .apply {
                    // Profile requests crop to a square of at most 512 by 512; every other type
                    // keeps the picker defaults.
                    when (request.type) {
                        ImageRequest.ImageType.Profile -> cropSquare()
                            .maxResultSize(512, 512, true)
                        else -> {} // Do nothing
                    }
                }
                .also { seenImageRequestTags.add(request.tag) }
                .createIntentFromDialog {
                    // The pending tag is set before launch so that the result, whenever it
                    // arrives, finds a matching observer.
                    observeResult()
                    imagePickerLauncher.launch(it)
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Arrays are used because a Bundle stores string arrays rather than sets; onCreate turns
        // them back into mutable sets.
        outState.putStringArray(SEEN_DIALOG_TAGS, seenDialogTags.toTypedArray())
        outState.putStringArray(SEEN_IMAGE_REQUEST_TAGS, seenImageRequestTags.toTypedArray())
        // Written only when non-null; a missing key restores as null.
        lastSeenActivityResultTag
            ?.also { outState.putString(LAST_SEEN_ACTIVITY_RESULT_TAG, it) }
        super.onSaveInstanceState(outState)
    }
}
