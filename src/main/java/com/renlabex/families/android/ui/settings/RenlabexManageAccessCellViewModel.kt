/*
 * Shows a settings cell with a fixed title and a card icon, and on each tap looks up the current
 * manage-access result from the settings service and routes to it. Taps go into a relay; switchMap
 * waits for the first non-null access value, then on the main thread a web view is opened for
 * Passthrough or the URI is routed directly for SignIn. The subscription starts when the object is
 * built and lasts until onCleared disposes it.
 */
package com.renlabex.families.android.ui.settings

import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.settings.SettingsService
import com.renlabex.families.android.data.service.feature.settings.RenlabexManageAccess
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.RoutingStandardCellViewModel
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.viewmodel.webview.WebViewViewModelImpl
import io.reactivex.rxjava3.core.Observable

class RenlabexManageAccessCellViewModel(
    settingsService: SettingsService,
    routingViewModel: RoutingViewModel,
    contextProvidingViewModel: ContextProvidingViewModel,
) : RoutingStandardCellViewModel(
    titleObservable = Observable.just(contextProvidingViewModel.getString(R.string.settings_manage_button_title).toOptional()),
    avatarImageObservable = Observable.just(Drawable(R.drawable.ic_credit_card).toOptional<ImageSource>()),
    routingProvider = routingViewModel
), StatefulChildViewModel {
    override var onClearedObserver: (() -> Unit)? = null
    private val tappedRelay = PublishRelay.create<Unit>()
    /**
     * switchMap means a new tap drops any earlier lookup that is still waiting for a non-null
     * value, so one tap gives at most one route.
     */
    private val disposable = tappedRelay
        .switchMap {
            // Only the first available access result is used per tap
            settingsService.renlabexManageAccessObservable.filterNull().take(1)
        }
        .observeOnMain()
        .subscribe {
            // Passthrough opens the URI in an in-app web view with chrome actions turned off,
            // while SignIn passes its URI straight to requestRoute.
            when (it) {
                is RenlabexManageAccess.Passthrough -> requestRoute(
                    Routing.WEB_VIEW,
                    WebViewViewModelImpl.Builder(it.uri.toString())
                        .allowChromeActions(false)
                        .build()
                )
                is RenlabexManageAccess.SignIn -> requestRoute(
                    it.uri
                )
            }
        }

    override fun tapped() {
        tappedRelay.accept(Unit)
    }

    override fun onCleared() {
        // Dispose comes before the parent clear, so no route can be requested once clearing
        // starts.
        disposable.dispose()
        super<StatefulChildViewModel>.onCleared()
    }
}
