/*
 * Builds the settings screen as one list of cells that is rebuilt whenever Teach Me availability,
 * the user's centres or the manage-access state changes. Three observables produce the changing
 * sections. The fixed help, logout and bottom-padding sections are built once and placed between
 * them when the three are combined. Tapping a cell either calls requestRoute with a Routing value
 * or logs out through the settings service. Besides the combined list, the screen title is exposed
 * as LiveData from the active user's name.
 */
package com.renlabex.families.android.ui.settings

import android.app.Application
import androidx.lifecycle.LiveData
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.availability.DeviceStateDependentFeature
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.settings.SettingsService
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardCellViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.ui.centre.CentrePreviewCellViewModel
import com.renlabex.families.android.ui.clearedBy
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.foregroundColor
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.toLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SettingsViewModelImpl @Inject constructor(
    application: Application,
    settingsService: SettingsService,
    featureAvailabilityDaemon: FeatureAvailabilityDaemon
) :
    FeatureViewModel(application, listOf(settingsService)),
    SettingsViewModel {

  /**
   * The title follows the active user's name on the main thread, and the Optional allows it to be
   * empty.
   */
  override val title: LiveData<Optional<String>> =
      settingsService.activeUserNameObservable.observeOnMain().toLiveData()

  /**
   * This is assigned only at the end of init, after every section it combines has been built.
   */
  override val dataSource: LiveData<List<SettingsCell>>

  init {
    // distinctUntilChanged rebuilds the profile section only when Teach Me availability actually
    // flips, and each rebuild creates new cell view models.
    val profileObservable =
        featureAvailabilityDaemon.isFeatureAvailableObservable(DeviceStateDependentFeature.TeachMe)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .map { isTeachMeAvailable ->
              val basicItems = mutableListOf<SettingsCell>().apply {
                add(Padding(PaddingValue(16)))
                // The title is fixed, but the avatar keeps following the active user's avatar URL.
                // Each URL becomes an ImageUrl, and an empty Optional stays empty.
                add(
                    Standard(
                        SimpleStandardCellViewModel(
                            titleObservable = Observable.just(getString(R.string.settings_profile).toOptional()),
                            avatarImageObservable = settingsService.activeUserAvatarUrlObservable.map { it.map<ImageSource> { ImageUrl(it) } }
                                .observeOnMain(),
                            tapped = { requestRoute(Routing.PROFILE_SETTINGS) }
                        )
                    )
                )
                add(
                    Standard(
                        SimpleStandardCellViewModel(
                            title = getString(R.string
                                .settings_family_header_title),
                            avatarImage = Drawable(R.drawable.ic_family),
                            tapped = { requestRoute(Routing.MY_FAMILY) }
                        )
                    )
                )
                add(
                    Standard(
                        SimpleStandardCellViewModel(
                            title = getString(R.string
                                .settings_notifications_push_label),
                            avatarImage = Drawable(R.drawable.ic_test_push),
                            tapped = {
                              requestRoute(Routing.NOTIFICATION_PREFERENCES)
                            }
                        )
                    )
                )
                add(
                    Standard(
                        SimpleStandardCellViewModel(
                            title = getString(R.string.settings_rate_this_app),
                            avatarImage = Drawable(R.drawable.ic_starry_child),
                            tapped = { requestRoute(Routing.RATE_THIS_APP) }
                        )
                    )
                )
              }
              // Teach Me goes just before the rate-this-app cell
              if (isTeachMeAvailable) {
                // The list holds padding plus four cells, so lastIndex is 4. The new cell takes
                // index 4 and rate-this-app moves to 5. Appending another cell after rate-this-app
                // would break this placement.
                basicItems.add(
                    basicItems.lastIndex, Standard(
                    SimpleStandardCellViewModel(
                        title = getString(R.string.settings_teach_me_title),
                        avatarImage = Drawable(R.drawable.ic_play_settings),
                        tapped = { requestRoute(Routing.TEACH_ME_INDEX) }
                    )
                ))
              }
              // The list that was built, with or without Teach Me, becomes the profile section for
              // this emission.
              basicItems
            }

    // The header and footer instances are shared by every centres emission instead of being
    // recreated.
    val centresHeader = listOf<SettingsCell>(ContentSeparator(), Padding(PaddingValue(8)))
    val centresFooter = Padding(PaddingValue(8))
    // applyDiffToList turns each CentreDescriptor into a skeletonable cell. Each
    // CentrePreviewCellViewModel gets that centre's service from settingsService and is registered
    // with clearedBy(this).
    val centresObservable = settingsService.centresObservable
        .applyDiffToList({ centreDescriptor: CentreDescriptor ->
          StandardSkeletonable(
              CentrePreviewCellViewModel(
                  centreDescriptor,
                  settingsService.centreService(centreDescriptor),
                  Observable.just(true),
                  this,
                  this
              ).also { it.clearedBy(this) }
          )
        })
        .map { centres ->
          if (centres.isEmpty()) {
            // With no centres, the separator and paddings are dropped too, so the whole section
            // disappears.
            emptyList()
          } else {
            // For example, two centres give five cells: separator, padding 8, both centre cells,
            // then padding 8.
            buildList<SettingsCell> {
              addAll(centresHeader)
              addAll(centres)
              add(centresFooter)
            }
          }
        }
        .observeOnMain()

    // The help cells are built once and appear in every emitted list.
    val intercomCells = listOf<SettingsCell>(
        ContentSeparator(),
        Standard(
            SimpleStandardCellViewModel(
                title = getString(R.string.settings_help_centre),
                avatarImage = Drawable(R.drawable.ic_help),
                tapped = { requestRoute(Routing.INTERCOM_HELP) }
            )
        ),
        Standard(
            SimpleStandardCellViewModel(
                title = getString(R.string.settings_help_messenger),
                avatarImage = Drawable(R.drawable.ic_message),
                tapped = { requestRoute(Routing.INTERCOM_MESSENGER) }
            )
        )
    )

    // These cells are created at init even if manage access is never present, so the manage-access
    // view model always exists and is registered with clearedBy(this).
    val billingCells = listOf<SettingsCell>(
        ContentSeparator(),
        Standard(
            RenlabexManageAccessCellViewModel(settingsService, this, this)
                .also { it.clearedBy(this) }
        ),
        SectionDescription(SimpleTitleViewModel(title = getString(R.string.settings_manage_subtitle)))
    )
    // The whole billing section is shown only while the emitted Optional is present. It is not
    // moved to the main thread here; that happens after combining.
    val billingObservable = settingsService.renlabexManageAccessObservable
        .map { if (it.isPresent) billingCells else emptyList() }

    // The log out title is tinted with app_accent, and tapping it calls logoutActiveUser instead
    // of routing.
    val logoutCells = listOf<SettingsCell>(
        ContentSeparator(),
        Standard(
            SimpleStandardCellViewModel(
                title = getString(R.string.settings_log_out)
                    .foregroundColor(context, R.color.app_accent),
                tapped = { settingsService.logoutActiveUser() }
            )
        )
    )
    // A fixed 32 padding ends every list.
    val bottomPadding = Padding(PaddingValue(32))

    // combineLatest emits nothing until all three sources have emitted once, and then rebuilds the
    // full list on any change. The display order is profile, centres, help, billing, logout,
    // padding, which differs from the argument order. The result is shared through
    // replayingShareForever(this) before it becomes LiveData.
    dataSource = Observable.combineLatest(
        centresObservable,
        billingObservable,
        profileObservable
    ) { centreCells, billingCells, profileCells ->
      buildList<SettingsCell> {
        addAll(profileCells)
        addAll(centreCells)
        addAll(intercomCells)
        addAll(billingCells)
        addAll(logoutCells)
        add(bottomPadding)
      }
    }.observeOnMain()
        .replayingShareForever(this)
        .toLiveData()
  }
}
