/*
 * Decides from the device's locale list whether the features may be shown, and emits a new answer
 * when the system locale changes. start registers a receiver for locale-change broadcasts and puts
 * the current locales into the relay. stop unregisters that receiver. Every stream from
 * isFeatureAvailableObservable maps from the same relay, so they all follow the latest list.
 */
package com.renlabex.families.android.data.service.feature.availability

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.BuildConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable

class FeatureAvailabilityDaemonImpl(
    @ApplicationContext private val context: Context,
    private val localeListFromContextClosure: (Context) -> LocaleListCompat =
        Companion::localeListFromContext
) : FeatureAvailabilityDaemon {
  companion object {
    fun localeListFromContext(context: Context): LocaleListCompat =
        ConfigurationCompat.getLocales(context.getResources().getConfiguration())
  }

  private var localeBroadcastReceiver: BroadcastReceiver? = null

  /**
   * Holds the default locale list until start runs, so subscribers get an answer before the daemon
   * starts.
   */
  private val localeListRelay: BehaviorRelay<LocaleListCompat> =
      BehaviorRelay.createDefault(LocaleListCompat.getDefault())

  // Languages the app is localized into; an entry with a region matches the full locale tag,
  // otherwise only the language
  private var supportedLanguages = BuildConfig.DECLARED_LOCALIZATIONS.toSet()

  override fun start() {
    super.start()

    val localeBroadcastReceiver =
        object : BroadcastReceiver() {
          override fun onReceive(context: Context, intent: Intent) {
            localeListRelay.accept(localeListFromContextClosure(context))
          }
        }.also { this.localeBroadcastReceiver = it }

    context.registerReceiver(localeBroadcastReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

    // accept the initial state
    localeListRelay.accept(localeListFromContextClosure(context))
  }

  override fun stop() {
    super.stop()

    // Clearing the field afterwards means a second stop does not unregister the receiver again.
    localeBroadcastReceiver?.also { context.unregisterReceiver(it) }

    localeBroadcastReceiver = null
  }

  /**
   * Example with supported entries en and fr. Locales [de-DE, fr-CA, en-US] hit fr-CA first, so
   * the answer is false. Locales [en-US, fr-CA] hit en-US first, so it is true. If no locale
   * matches, the null tag differs from fr-CA, so it is true. distinctUntilChanged passes a value
   * on only when the answer flips.
   */
  override fun isFeatureAvailableObservable(
      feature: DeviceStateDependentFeature
  ): Observable<Boolean> =
      localeListRelay
          .map { localeList ->
            // the first device locale that is fr-CA or supported decides; fr-CA hides the feature
            (0 until localeList.size())
                .map { localeList[it] }
                .firstOrNull { locale ->
                  locale != null &&
                      (locale.toLanguageTag() == "fr-CA" ||
                          supportedLanguages.any { supported ->
                            if (supported.contains("-")) supported == locale.toLanguageTag()
                            else supported == locale.language
                          })
                }
                ?.toLanguageTag() != "fr-CA"
          }
          .distinctUntilChanged()
}
