/*
 * Builds and runs a list cell that previews one centre. A factory starts a CentreShowService and
 * derives the cell's title, avatar, loading state and enabled flag from the service's preview,
 * working and error streams. On each tap, the view model reads the service's error state once: if
 * an error is present it refreshes the service, and otherwise it requests the centre show route.
 * The service's lifetime is bracketed by the factory, which starts it, and onCleared, which stops
 * it.
 */
package com.renlabex.families.android.ui.centre

import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentrePreview
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.RoutingStandardCellViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.ui.centre.show.CentreShowFragment
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.foregroundColor
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.mapNullable
import com.renlabex.families.android.utility.extension.rx.observeOnMain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * The centre descriptor doubles as the cell's uniqueId, and therefore as its diff identity.
 */
class CentrePreviewCellViewModel(
    centreDescriptor: CentreDescriptor,
    private val centreShowService: CentreShowService,
    routingProvider: RoutingViewModel,
    titleObservable: Observable<Optional<out CharSequence>>,
    imageSourceObservable: Observable<Optional<ImageSource>>,
    enabledObservable: Observable<Boolean>,
    viewStateObservable: Observable<ViewState>
) : RoutingStandardCellViewModel(
    uniqueId = centreDescriptor,
    titleObservable = titleObservable,
    avatarImageObservable = imageSourceObservable,
    viewStateObservable = viewStateObservable,
    routingProvider = routingProvider
), StatefulChildViewModel {
  override val enabledObservable = enabledObservable
  override var onClearedObserver: (() -> Unit)? = null

  private val tappedRelay = PublishRelay.create<Unit>()
  /**
   * switchMap drops a pending check when a newer tap arrives, and take(1) reads only the error
   * state current at tap time, ignoring later changes.
   */
  private val disposable = tappedRelay.switchMap {
    centreShowService.errorObservable.map { it.isPresent }.take(1)
        .observeOnMain()
  }.subscribe { hasError ->
    if (hasError) {
      centreShowService.refresh()
    } else {
      // Routes with a bundle built from the same descriptor that serves as the uniqueId.
      requestRoute(Routing.CENTRE_SHOW, CentreShowFragment.buildBundle(centreDescriptor))
    }
  }

  override fun tapped() {
    tappedRelay.accept(Unit)
  }

  /**
   * Stops the service started by the factory and ends the tap subscription before delegating to
   * StatefulChildViewModel's onCleared.
   */
  override fun onCleared() {
    centreShowService.stop()
    disposable.dispose()

    super<StatefulChildViewModel>.onCleared()
  }
}

/**
 * Manages the lifecycle of the cell's centre show service (by starting the service on creation and
 * cancelling it when the cell's view model gets cleared)
 */
fun CentrePreviewCellViewModel(
    centreDescriptor: CentreDescriptor,
    centreService: CentreShowService,
    rootEnabledObservable: Observable<Boolean>,
    routingProvider: RoutingViewModel,
    contextProvidingViewModel: ContextProvidingViewModel
): CentrePreviewCellViewModel {
  // The service is started here so the streams built below receive data, and it is stopped again
  // in onCleared.
  centreService.start()

  val centrePreviewObservable = centreService.centrePreviewObservable.map { it.toOptional() }
      .observeOnMain()

  // A busy service maps to Loading, which also disables the cell through enabledObservable below.
  val viewStateObservable = centreService.workingObservable
      .observeOnMain()
      .map { working ->
        if (working) ViewState.Loading else ViewState.Normal
      }

  // combineLatest waits until both inputs have emitted, so the preview side is seeded with an
  // empty value to let an error or placeholder title show before any preview arrives.
  val titleObservable = Observable.combineLatest(
      /* centrePreviewObservable = */ centrePreviewObservable.startWith(
          Observable.just(Optional.empty<CentrePreview>())
      ),
      /* dataErrorObservable = */ centreService.errorObservable.observeOnMain(),
      /* combiner = */ BiFunction<Optional<CentrePreview>, Optional<DataError>, Optional<out CharSequence>> { centrePreview, dataError ->
        (if (centrePreview.isPresent) {
          // The preview name takes precedence over the error text, which takes precedence over a
          // blank placeholder. The placeholder is 15 to 39 spaces wide, since the random factor
          // from 0 up to 25 truncates to 0 through 24 before 15 is added, and it is picked anew on
          // every combined emission.
          centrePreview.get().displayName
        } else if (dataError.isPresent) {
          contextProvidingViewModel.getString(R.string.child_show_centre_cell_error).foregroundColor(
              contextProvidingViewModel.context, R.color.error
          )
        } else {
          // Blank placeholder of random width while the preview is loading
          " ".repeat((Math.random() * 25).toInt() + 15)
        }).toOptional()
      }
  )

  // The avatar starts as the placeholder drawable and switches to an ImageUrl once a preview with
  // a medium URL arrives, while distinctUntilChanged drops repeated values.
  val imageSourceObservable = centrePreviewObservable.mapNullable {
    it?.medium?.imageUrl?.let<String, ImageSource>(::ImageUrl)
  }.startWith(Observable.just(Optional.of<ImageSource>(Drawable(R.drawable.circle_media_placeholder))))
      .distinctUntilChanged()

  // The cell is enabled only when it is not loading and the parent is enabled. For example,
  // working false with parent true gives true, while parent false gives false regardless of
  // loading.
  val enabledObservable = Observable.combineLatest(
      /* loadingObservable = */ viewStateObservable.map { it != ViewState.Loading }
          .distinctUntilChanged(),

      /* rootEnabledObservable = */ rootEnabledObservable,

      /* combiner = */ { ownEnabled, parentEnabled ->
        ownEnabled && parentEnabled
      }
  ).distinctUntilChanged()

  return CentrePreviewCellViewModel(
      centreDescriptor = centreDescriptor,
      centreShowService = centreService,
      routingProvider = routingProvider,
      titleObservable = titleObservable,
      imageSourceObservable = imageSourceObservable,
      enabledObservable = enabledObservable,
      viewStateObservable = viewStateObservable
  )
}
