/*
 * Drives the red "delete child" button on the child screen. A tap opens a confirmation alert whose
 * delete action stays disabled until the typed text matches the child's first name, ignoring case
 * and surrounding spaces. Confirming calls the delete service. Success shows a toast and closes
 * the screen, while a DataError is shown as an error alert. The three steps are separate Rx
 * subscriptions linked by private relays and kept together in one CompositeDisposable.
 */
package com.renlabex.families.android.ui.child.show

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.feature.child.show.ChildShowChildPreview
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.AlertStyle
import com.renlabex.families.android.ui.cell.ButtonType
import com.renlabex.families.android.ui.cell.SimpleStandardButtonViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardTextFieldViewModel
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.toLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

/**
 * The superclass gets a fixed id, a title that is read once from resources, and the Error button
 * type, so the title and style never change after construction.
 */
class ChildShowDeleteChildViewModel(
    childShowService: ChildShowService,
    childPreviewObservable: Observable<ChildShowChildPreview>,
    override val enabledObservable: Observable<Boolean>,
    contextProvidingViewModel: ContextProvidingViewModel,
    override val routingProvider: RoutingViewModel
) : SimpleStandardButtonViewModel(
    "delete_child",
    Observable.just(contextProvidingViewModel.getString(R.string.child_show_delete_child_button_title).toOptional()),
    buttonTypeObservable = Observable.just(ButtonType.Error)
),
    StatefulChildViewModel,
    ChildRoutingViewModel {

    /**
     * Fed only by tapped(). Each value it emits opens one confirmation alert.
     */
    private val tappedRelay = PublishRelay.create<Unit>()
    /**
     * Holds all three subscriptions created in init, so they share a single handle.
     */
    private val disposable: Disposable

    override var onClearedObserver: (() -> Unit)? = null

    init {
        // Starts as an empty string so the enabled check has a value before anything is typed,
        // which leaves delete disabled for any non-blank first name. It is created once per view
        // model, so its value carries over between alerts.
        val textFieldRelay = BehaviorRelay.createDefault("")
        // The alert's positive action only pushes here, which keeps the service call out of the
        // alert callback.
        val deleteTappedRelay = PublishRelay.create<Unit>()
        // Receives the DataError values that catchDataErrorInto takes from the delete call, so the
        // delete stream itself only carries successes.
        val deleteErrorRelay = PublishRelay.create<DataError>()
        // On each tap, switchMap with take(1) reads the current preview once, so the alert uses
        // the latest first name, and a newer tap replaces a read still waiting. For example, a
        // first name of " Anna " and typed text "ANNA" both become "anna", which enables delete.
        // The delete stream uses flatMap, so each confirmation starts its own call and none is
        // cancelled by a later one.
        disposable = CompositeDisposable(

            tappedRelay.switchMap { childPreviewObservable.take(1) }
                .observeOnMain()
                .subscribe { child ->
                    requestAlert(
                        AlertBuilder(
                            title = contextProvidingViewModel.getString(R.string.remove_child_dialog_delete_title, child.firstName),
                            message = contextProvidingViewModel.getString(
                                R.string.remove_child_dialog_delete_description,
                                child.firstName
                            ),
                            style = AlertStyle.Alert,
                            positiveAction = AlertBuilder.Action(
                                title = contextProvidingViewModel.getString(R.string.remove_child_action_delete_positive),
                                onAction = { deleteTappedRelay.accept(Unit) },
                                // Delete is only enabled once the typed text matches the child's first name
                                enabled = textFieldRelay.map { text ->
                                    text.trim().lowercase(Locale.ROOT) == child.firstName.trim().lowercase(Locale.ROOT)
                                }
                                    .distinctUntilChanged()
                                    .toLiveData()
                            ),
                            negativeAction = AlertBuilder.Action(
                                contextProvidingViewModel.getString(R.string.remove_child_action_negative),
                                {}
                            ),
                            textInputs = listOf(
                                SimpleStandardTextFieldViewModel(
                                    hint = contextProvidingViewModel.getString(
                                        R.string.remove_child_alert_placeholder,
                                        child.firstName
                                    ),
                                    setText = { text -> textFieldRelay.accept(text) }
                                )
                            )
                        )
                    )
                },

            deleteTappedRelay.flatMap { childShowService.editService.deleteSingle.toObservable().catchDataErrorInto(deleteErrorRelay) }
                .observeOnMain()
                .subscribe {
                    // This runs on the main thread because of observeOnMain. The toast is
                    // requested before the close, so it is shown as the screen goes away.
                    requestToast(contextProvidingViewModel.getString(R.string.remove_child_success_delete))
                    requestClose()
                },

            deleteErrorRelay.observeOnMain()
                .subscribe { error ->
                    requestAlert(
                        alertBuilder = AlertBuilder.buildErrorAlert(
                            error = error,
                            activity = contextProvidingViewModel.getString(R.string.child_show_delete_child_activity),
                            context = contextProvidingViewModel.context
                        )
                    )
                }
        )
    }

    /**
     * This is the only entry point into the flow. Each call emits one Unit into tappedRelay.
     */
    override fun tapped() {
        tappedRelay.accept(Unit)
    }
}
