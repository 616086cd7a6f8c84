/*
 * Provides the Error-styled button that lets the user remove themselves from a child. The factory
 * at the end enables the button only while the view state equals Normal. A tap becomes a
 * confirmation alert naming the child. Confirming pushes into a second relay that calls the edit
 * service's removeYourselfSingle and, on success, shows a toast and closes the screen. Removal
 * failures go through a separate DataError relay whose subscriber shows an error alert. All three
 * subscriptions are created in init and grouped in one composite disposable.
 */
package com.renlabex.families.android.ui.child.show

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
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.renlabex.families.android.ui.cell.ViewState

/**
 * Takes the preview stream as a parameter so the factory below can supply it. The superclass
 * receives the fixed id "remove_child", the localized title and the Error button type.
 */
class ChildShowRemoveChildViewModel(
    childShowService: ChildShowService,
    childPreviewObservable: Observable<ChildShowChildPreview>,
    override val enabledObservable: Observable<Boolean>,
    contextProvidingViewModel: ContextProvidingViewModel,
    override val routingProvider: RoutingViewModel) :
    SimpleStandardButtonViewModel(
        uniqueId = "remove_child",
            titleObservable = Observable.just(
                contextProvidingViewModel.getString(R.string.child_show_remove_yourself_button_title).toOptional()
            ),
            buttonTypeObservable = Observable.just(ButtonType.Error)
        ),
    StatefulChildViewModel,
    ChildRoutingViewModel {

    override var onClearedObserver: (() -> Unit)? = null

    /**
     * Carries tapped() calls into the pipeline built in init.
     */
    private val tappedRelay = PublishRelay.create<Unit>()

    override fun tapped() {
        tappedRelay.accept(Unit)
    }

    private val disposable: Disposable

    init {
        // Local relays: one for confirmed removals and one for removal failures. Only the
        // subscriptions in this block use them.
        val deleteTappedRelay = PublishRelay.create<Unit>()
        val removeErrorRelay = PublishRelay.create<DataError>()

        // switchMap with take(1) reads the current preview once per tap, so the alert uses the
        // latest first name. A newer tap replaces a lookup still waiting for the preview's first
        // value.
        val confirmationDisposable = tappedRelay
            .switchMap { childPreviewObservable.take(1) }
            .observeOnMain()
            .subscribe {
                requestAlert(
                    AlertBuilder(
                    title = contextProvidingViewModel.getString(R.string.child_show_remove_self_alert_title, it.firstName),
                    message = contextProvidingViewModel.getString(R.string.child_show_remove_self_alert_message, it.firstName),
                    style = AlertStyle.Alert,
                    positiveAction = AlertBuilder.Action(
                        title = contextProvidingViewModel.getString(R.string.child_show_remove_self_alert_action_positive),
                        onAction = {
                            deleteTappedRelay.accept(Unit)
                        }
                    ),
                    negativeAction = AlertBuilder.Action(
                        title = contextProvidingViewModel.getString(R.string.alert_cancel_action),
                        onAction = {}
                    )
                    )
                )
            }

        // flatMap runs one removal call for each confirmation, so two quick confirmations start
        // two calls. removeErrorRelay is handed to catchDataErrorInto, and the error subscriber
        // below reads from that relay.
        val deleteDisposable = deleteTappedRelay
            .flatMap {
                childShowService.editService
                        .removeYourselfSingle.toObservable().catchDataErrorInto(
                            removeErrorRelay) }
            .observeOnMain()
            .subscribe {
                // On success the toast is requested first, then the screen is closed.
                requestToast(contextProvidingViewModel.getString(R.string.child_show_detach_success))
                requestClose()
            }

        val errorDisposable = removeErrorRelay
            .observeOnMain()
            .subscribe {
                // Builds the error alert from the DataError, using the detach activity string to
                // describe what failed.
                requestAlert(
                    AlertBuilder.buildErrorAlert(
                        error = it,
                        activity = contextProvidingViewModel.getString(R.string.child_show_detach_child_activity),
                        context = contextProvidingViewModel.context
                    )
                )
            }

        // Groups the three subscriptions so that disposing this one handle stops the whole flow.
        disposable = CompositeDisposable(confirmationDisposable, deleteDisposable, errorDisposable)
    }
}

/**
 * Factory with the class's own name. It takes the preview stream from the service and maps view
 * state to enabled: Normal gives true and any other state gives false.
 */
fun ChildShowRemoveChildViewModel(childShowService: ChildShowService, viewStateObservable: Observable<ViewState>,
                                  contextProvidingViewModel: ContextProvidingViewModel,
                                  routingProvider: RoutingViewModel) =
        ChildShowRemoveChildViewModel(childShowService, childShowService.childPreviewObservable.observeOnMain(),
                viewStateObservable.map { it == ViewState.Normal }, contextProvidingViewModel, routingProvider)
