/*
 * Drives the email invite form. It maps the invite service's working and valid streams to LiveData
 * for the send button and the progress state. It publishes a fixed list of cells whose text fields
 * write the email and message back into the service, and it turns each send() call into a send
 * request. Success shows a toast and closes the screen, while a DataError from the request goes
 * through a relay into an error alert. Both subscriptions are tied to this view model through
 * autoDispose.
 */
package com.renlabex.families.android.ui.invite2.email

import android.app.Application
import androidx.lifecycle.LiveData
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.feature.invite2.email.Invite2EmailService
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.autoDispose
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.InputType
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardTextFieldViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.toLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class Invite2EmailViewModelImpl @AssistedInject constructor(
    application: Application,
    serviceFactory: Invite2EmailService.Factory,
    @Assisted
    override val mode: Invite2Mode,
    @Assisted
    email: String?,
) : FeatureViewModel(application, listOf(serviceFactory.get(mode, email))), Invite2EmailViewModel {

    @AssistedFactory
    interface Factory : Invite2EmailViewModel.Factory {
        override fun create(mode: Invite2Mode, email: String?): Invite2EmailViewModelImpl
    }

    private val sendRelay = PublishRelay.create<Unit>()

    private val inviteService = serviceFactory.get(mode, email)

    override val sendEnabled: LiveData<Boolean>

    override val sending: LiveData<Boolean>

    override val dataSource: LiveData<List<Invite2EmailCell>>

    init {
        // Emits true while the service is not working. For example,
        // working=true gives false here.
        val idleObservable = inviteService.workingObservable
            .map { !it }
            .distinctUntilChanged()
            .observeOnMain()
        // True only when idle and valid: working=false with valid=true gives true, and valid=false
        // gives false. combineLatest emits nothing until both streams have emitted once.
        sendEnabled = Observable.combineLatest(
            idleObservable,
            inviteService.validObservable.observeOnMain(),
            BiFunction<Boolean, Boolean, Boolean> { x, y -> x && y },
        )
            .toLiveData()
        // Negates idle again, so it follows working but drops repeats and delivers on the main
        // thread.
        sending = idleObservable
            .map { !it }
            .toLiveData()
        // A single emission of a fixed list. The fields start from the service's current email and
        // message and push each edit back into those properties.
        dataSource = Observable.just(
            listOf<Invite2EmailCell>(
                Padding(PaddingValue(24)),
                TextField(
                    SimpleStandardTextFieldViewModel(
                        text = inviteService.email,
                        hint = getString(R.string.invite_2_email_email_placeholder),
                        inputType = InputType.SingleLine(
                            android.text.InputType.TYPE_CLASS_TEXT or
                                android.text.InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        ),
                        setText = { inviteService.email = it },
                    )
                ),
                Padding(PaddingValue(8)),
                TextField(
                    SimpleStandardTextFieldViewModel(
                        text = inviteService.message,
                        hint = getString(R.string.invite_2_email_message_placeholder),
                        inputType = InputType.MultiLine(),
                        setText = { inviteService.message = it },
                    )
                ),
                SectionDescription(
                    SimpleTitleViewModel(
                        title = when (mode) {
                            is Invite2Mode.Admin -> getString(R.string.invite_2_email_section_footer_admin)
                            is Invite2Mode.StoryAccess -> getString(R.string.invite_2_email_section_footer_story_access)
                        }
                    ),
                ),
                Padding(PaddingValue(24)),
            )
        )
            .toLiveData()

        val sendErrorRelay = PublishRelay.create<DataError>()
        // If send() is called again while a request is still running, switchMap drops the older
        // request's result. Only the latest request can trigger the toast and close.
        sendRelay
            .switchMap {
                // sendSingle failures are passed into sendErrorRelay by catchDataErrorInto, which
                // feeds the alert subscription below.
                inviteService.sendSingle
                    .toObservable()
                    .catchDataErrorInto(sendErrorRelay)
            }
            .observeOnMain()
            .subscribe {
                requestToast(getString(R.string.invite_someone_success))
                requestClose()
            }.autoDispose(this)

        // Each error becomes one alert, built with the invite activity label and the context.
        sendErrorRelay
            .observeOnMain()
            .subscribe { dataError ->
                requestAlert(
                    AlertBuilder.buildErrorAlert(
                        error = dataError,
                        activity = getString(R.string.invite_2_invite_activity),
                        context = context,
                    )
                )
            }.autoDispose(this)
    }

    /**
     * Only signals the relay; whether a request starts is decided by the send chain set up in
     * init.
     */
    override fun send() {
        sendRelay.accept(Unit)
    }
}
