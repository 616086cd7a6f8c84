/*
 * Builds the ordered cell list for the family screen and exposes it as LiveData. The service's
 * admin-children and other-access-children streams are each turned into child cells through
 * applyDiffToList. combineLatest then merges the latest list from each with fixed padding, header
 * and footer cells. The header row and the add-child button send their taps through requestRoute.
 */
package com.renlabex.families.android.ui.myfamily

import android.app.Application
import androidx.lifecycle.LiveData
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardButtonViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardCellViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.toLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Inject

class MyFamilyViewModelImpl @Inject constructor(
    application: Application,
    familyService: MyFamilyService
) : FeatureViewModel(application, listOf(familyService)),
    MyFamilyViewModel {

    override val dataSource: LiveData<List<MyFamilyCell>>

    init {
        val familyCells = mutableListOf<MyFamilyCell>()
        familyCells.add(
                Standard(
                        SimpleStandardCellViewModel(
                                title = getString(R.string.settings_family_header_title),
                                avatarImage = Drawable(R.drawable.ic_family)
                        ) { requestRoute(Routing.MY_FAMILY) }
                )
        )

        // Each admin child becomes a Standard cell whose view model shows a two-line subtitle with
        // user counts; this view model is passed both as the routing provider and as the context
        // provider used for strings.
        val adminCells = familyService.adminChildrenObservable.applyDiffToList({ child ->
            Standard(
                    MyFamilyAdminChildCellViewModel(
                            familyService,
                            child,
                            this,
                            this
                    )
            )
        }).observeOnMain()

        // Other-access children get the plain child cell, which is single-line with no subtitle by
        // default.
        val otherCells = familyService.otherAccessChildrenObservable.applyDiffToList({ child ->
            Standard(
                    MyFamilyChildCellViewModel(
                            familyService,
                            child,
                            this
                    )
            )
        }).observeOnMain()

        val topPadding = Padding(PaddingValue(16))
        val bottomPadding = Padding(PaddingValue(32))

        // These header and footer lists are built once, so every emitted list reuses the same cell
        // instances rather than creating new ones per emission.
        val adminAccessHeader = listOf(
                SectionHeader(SimpleTitleViewModel(title = getString(R.string.my_family_admin_children_section_header)))
        )
        val adminAccessFooter = listOf(
                Padding(PaddingValue(8)),
                Button(
                        SimpleStandardButtonViewModel(
                                title = getString(R.string.my_family_add_child)
                        ) { requestRoute(Routing.ADD_CHILD) }
                ),
                SectionDescription(SimpleTitleViewModel(title = getString(R.string.my_family_admin_children_section_footer)))
        )
        val storyAccessHeader = listOf(
                ContentSeparator(),
                SectionHeader(SimpleTitleViewModel(title = getString(R.string.my_family_other_access_children_section_header)))
        )
        val storyAccessFooter = listOf(
                SectionDescription(SimpleTitleViewModel(title = getString(R.string.my_family_other_access_children_section_footer)))
        )

        // combineLatest emits nothing until both adminCells and otherCells have emitted at least
        // once; after that, each emission from either stream rebuilds the whole list from the
        // latest pair.
        dataSource = Observable.combineLatest(
                adminCells,
                otherCells,
                BiFunction { admin: List<MyFamilyCell>, other: List<MyFamilyCell> ->
                    val cells = mutableListOf<MyFamilyCell>()

                    // The admin section is always present, even with zero admin children, so its
                    // header and add-child button stay visible. For example, 2 admin children and
                    // no others give topPadding, header, 2 cells, 3 footer cells and
                    // bottomPadding, which is 8 cells.
                    cells.add(topPadding)
                    cells.addAll(adminAccessHeader)
                    cells.addAll(admin)
                    cells.addAll(adminAccessFooter)

                    // The whole other-access section, including its separator, is left out when
                    // the list is empty. With one such child, the 2-admin example above grows from
                    // 8 to 12 cells: 2 header cells, 1 child and 1 footer.
                    if (other.isNotEmpty()) {
                        cells.addAll(storyAccessHeader)
                        cells.addAll(other)
                        cells.addAll(storyAccessFooter)
                    }

                    cells.add(bottomPadding)

                    // Returns the mutable list under its read-only type, which is the element type
                    // the BiFunction declares.
                    return@BiFunction cells as List<MyFamilyCell>
                }
        )
                .observeOnMain()
                .replayingShareForever(this)
                .toLiveData()
    }
}
