/*
 * Turns a centre's detail stream into the ordered list of cells shown on its detail screen. One
 * CentreShowService drives everything: its centreDetailObservable supplies the section texts, the
 * document list and the decision about which sections appear. The fixed section cell lists are
 * built once in init, and each detail emission picks which of them to include based on blank
 * fields. Document cells come from diffing the list of document descriptors, and the combined list
 * is shared, observed on the main thread and exposed as LiveData.
 */
package com.renlabex.families.android.ui.centre.show

import android.app.Application
import androidx.lifecycle.LiveData
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreDetail
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.media.MediumDescriptor
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.clearedBy
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardDocumentViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardTextViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.rx.toLiveData
import com.renlabex.families.android.utility.extension.toOptional
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class CentreShowViewModelImpl @AssistedInject constructor(
    application: Application,
    serviceFactory: CentreShowService.Factory,
    @Assisted centreDescriptor: CentreDescriptor
) :
    FeatureViewModel(
        application,
        listOf(
            serviceFactory.get(centreDescriptor)
        )
    ),
    CentreShowViewModel {

    /**
     * Service behind every stream in init; the profile view model receives the same instance.
     */
    private val centreShowService = serviceFactory.get(centreDescriptor)

    override val dataSource: LiveData<List<CentreShowCell>>

    init {
        // Built once and added first in every emitted list, so the profile cell instance never
        // changes between emissions.
        val profile = Profile(CentreShowProfileViewModelImpl(centreShowService))

        // Main-thread copy of the detail stream, used only to feed the text cells of the contact
        // and about sections.
        val centreDetailObservable =
            centreShowService.centreDetailObservable.observeOnMain()

        // Each section list is padding of 8, a header and a text cell bound to one detail field.
        // The lists are created once, so every emission reuses the same cell instances and their
        // streams update the text in place.
        val addressCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_address_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = centreDetailObservable.map { it.address.toOptional() }
                )
            )
        )

        val phoneCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_phone_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = centreDetailObservable.map { it.phone.toOptional() }
                )
            )
        )

        val emailCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_email_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = centreDetailObservable.map { it.email.toOptional() }
                )
            )
        )

        val websiteCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_web_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = centreDetailObservable.map { it.website.toOptional() }
                )
            )
        )

        val aboutCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_about_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = centreDetailObservable.map { it.about.toOptional() }
                )
            )
        )

        // Has no text cell of its own; the document cells from documentsSection follow it
        // directly.
        val documentsHeaderCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_documents_section_header)
                )
            )
        )

        // Uses fixed resource text rather than detail data and is appended to every emitted list
        // regardless of the detail.
        val attendingCells = listOf(
            Padding(PaddingValue(8)),
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.centre_show_not_attending_section_header)
                )
            ),
            Text(
                SimpleStandardTextViewModel(
                    text = getString(R.string.centre_show_not_attending_text)
                )
            )
        )

        // Emits the current preview of the given document whenever the centre detail changes
        fun mediumPreviewObservable(mediumDescriptor: MediumDescriptor):
                Observable<MediumPreview> {
            // When the descriptor is no longer among the detail's documents, firstOrNull yields
            // null and compactMap gets nothing to emit for that change.
            return centreShowService.centreDetailObservable
                .compactMap { detail ->
                    detail.documents.firstOrNull { it.mediumDescriptor == mediumDescriptor }
                }
        }

        // Reduces each detail to its list of document descriptors, then scanDiff and
        // applyDiffToList turn that into document cells, with the lambda building the cell for a
        // descriptor.
        val documentsSection =
            centreShowService.centreDetailObservable
                .map { it.documents.map { document -> document.mediumDescriptor } }
                .scanDiff()
                .applyDiffToList({ mediumDescriptor ->
                    val simpleStandardDocumentViewModel =
                        SimpleStandardDocumentViewModel(
                            mediumDescriptor,
                            mediumPreviewObservable(mediumDescriptor),
                            routingProvider = this@CentreShowViewModelImpl
                        )
                    // Ties the document view model's clearing to this view model.
                    simpleStandardDocumentViewModel.clearedBy(this@CentreShowViewModelImpl)
                    Document(simpleStandardDocumentViewModel)
                }).map { documents ->
                    buildList<CentreShowCell> {
                        // Puts padding of 8 only between documents: three documents give doc, pad,
                        // doc, pad, doc (five cells), one gives a single cell, none gives an empty
                        // list.
                        documents.forEachIndexed { i, cell ->
                            this.add(cell)
                            if (i != documents.size - 1) {
                                this.add(Padding(PaddingValue(8)))
                            }
                        }
                    }
                }

        val bottomPadding = Padding(PaddingValue(32))

        // combineLatest emits nothing until both the detail stream and documentsSection have
        // emitted, then rebuilds the whole list on each new value from either.
        val dataSourceObservable = Observable.combineLatest(
            centreShowService.centreDetailObservable,
            documentsSection,
            BiFunction { centreDetail: CentreDetail, documents: List<CentreShowCell> ->
                buildList<CentreShowCell> {
                    add(profile)

                    // Address is the only field checked with isNullOrBlank; phone, email, website
                    // and about are checked with isNotBlank alone.
                    if (!centreDetail.address.isNullOrBlank()) {
                        addAll(addressCells)
                    }
                    if (centreDetail.phone.isNotBlank()) {
                        addAll(phoneCells)
                    }
                    if (centreDetail.email.isNotBlank()) {
                        addAll(emailCells)
                    }
                    if (centreDetail.website.isNotBlank()) {
                        addAll(websiteCells)
                    }
                    if (centreDetail.about.isNotBlank()) {
                        addAll(aboutCells)
                    }

                    // Checks the detail's own document list, so the header and the document cells
                    // are added together or not at all. Example: a detail with only a phone and no
                    // documents gives profile, padding, header, text, padding, header, text,
                    // bottom padding, eight cells.
                    if (centreDetail.documents.isNotEmpty()) {
                        addAll(documentsHeaderCells)
                        addAll(documents)
                    }

                    addAll(attendingCells)
                    add(bottomPadding)
                }
            }
        ).replayingShareForever(this)
            .observeOnMain()

        // The shared, main-thread list stream is what the screen reads through dataSource.
        dataSource = dataSourceObservable.toLiveData()
    }

    /**
     * Dagger supplies the application and the service factory, and the caller passes only the
     * centre descriptor through create.
     */
    @AssistedFactory
    interface Factory : CentreShowViewModel.Factory {
        override fun create(centreDescriptor: CentreDescriptor): CentreShowViewModelImpl
    }
}
