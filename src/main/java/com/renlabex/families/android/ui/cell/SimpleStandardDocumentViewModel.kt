/*
 * A cell view model for a document medium. It turns a stream of previews into a file-name title
 * and a readable size subtitle, and opens the document screen through the routing provider when
 * tapped. Preview URLs on the app host are first resolved to their redirect target on an IO
 * thread. Each tap waits for a preview and a present resolved URL, then requests a DOCUMENT route.
 * The tap subscription starts at construction and lives until onCleared disposes it.
 */
package com.renlabex.families.android.ui.cell

import android.net.Uri
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.service.media.MediumDescriptor
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.RedirectResolveUtil
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.StringUtils
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.toV3Observable
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.Triple

open class SimpleStandardDocumentViewModel(
    mediumDescriptor: MediumDescriptor,
    mediumPreviewObservable: Observable<MediumPreview>,
    override val enabledObservable: Observable<Boolean> = Observable.just(true),
    override val routingProvider: RoutingViewModel
) : StandardDocumentViewModel {

    /**
     * The descriptor itself serves as the cell's identity.
     */
    override val uniqueId: Any = mediumDescriptor
    override var onClearedObserver: (() -> Unit)? = null

    private val tappedRelay = PublishRelay.create<Unit>()
    /**
     * A null file name is shown as the literal "(null)". replayingShare lets all subscribers share
     * one upstream subscription and gives late subscribers the last name at once.
     */
    override val titleObservable: Observable<Optional<out CharSequence>> = mediumPreviewObservable
        .map { it.fileName ?: "(null)" }
        .distinctUntilChanged()
        .observeOnMain()
        .replayingShare()
        .map { it.toOptional() }

    /**
     * A missing size counts as 0 bytes. Repeats are dropped on the raw byte count before
     * formatting, so an unchanged size is not reformatted.
     */
    override val subtitleObservable: Observable<Optional<out CharSequence>> =
        mediumPreviewObservable
            .map { it.fileSize ?: 0L }
            .distinctUntilChanged()
            .map { "(${StringUtils.humanReadableByteCount(it, true)})" }
            .observeOnMain()
            .replayingShare()
            .map { it.toOptional() }

    // Links on the app host are resolved to their redirect target; on failure the original URL is kept.
    private val resolvedUrlObservable: Observable<Optional<String>> = mediumPreviewObservable
        .map { it.imageUrl.toOptional() }
        .distinctUntilChanged()
        .switchMap {
            // switchMap drops a pending resolution when a new URL arrives. A null URL fails the
            // null-safe check and passes through as an empty Optional.
            val url = it.unwrap()
            when {
                url?.contains("app-host.example") == true -> RedirectResolveUtil
                    .resolveRedirectUrl(Uri.parse(url), true)
                    .toV3Observable()
                    .subscribeOn(Schedulers.io())
                    .map { uri -> uri.toString().toOptional() }
                    .onErrorResumeNext { _ -> Observable.just(it)}
                    .observeOnMain()

                else -> Observable.just(it)
            }
        }
        .replayingShare()

    /**
     * switchMap means a second tap before the first finishes replaces it. take(1) makes each tap
     * route at most once, even while previews keep emitting.
     */
    private val disposable: Disposable = tappedRelay
        .switchMap {
            Observable.combineLatest(
                mediumPreviewObservable,
                resolvedUrlObservable,
                BiFunction { medium: MediumPreview, resolvedUrl: Optional<String> ->
                    if (resolvedUrl.isPresent) {
                        // Carries file name, content type and URL. An empty result is filtered
                        // out, so a tap waits until a resolved URL is present.
                        Optional.of(
                            Triple(
                                medium.fileName,
                                medium.contentType,
                                resolvedUrl.get()
                            )
                        )
                    } else {
                        Optional.empty()
                    }
                }
            ).filterNull()
                .take(1)
        }
        .filter { it.third != null }
        .observeOnMain()
        .subscribe {
            val (fileName, contentType, url) = it
            // The file name and content type may be null and are passed on as they are.
            requestRoute(
                Routing.DOCUMENT,
                Routing.DocumentExtras.create(url, contentType, fileName).toBundle())
        }

    /**
     * Taps after onCleared reach no subscriber and are ignored.
     */
    override fun tapped() {
        tappedRelay.accept(Unit)
    }

    override fun onCleared() {
        // Disposing first stops any route request from a tap still in flight.
        disposable.dispose()
        super<StandardDocumentViewModel>.onCleared()
    }
}
