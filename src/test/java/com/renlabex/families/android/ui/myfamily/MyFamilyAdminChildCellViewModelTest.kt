/*
 * Builds the subtitle of an admin child's row from a stubbed service and checks its wording. The
 * subtitle helper wraps one child in a preview and serves it through a MyFamilyService whose list
 * streams never emit. It then creates the cell view model, lets the main looper run and returns
 * the last subtitle emitted. Admins are counted from the admin family ids, and the other family
 * from the remaining family ids.
 */
package com.renlabex.families.android.ui.myfamily

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renlabex.families.android.data.service.feature.myfamily.ConcreteMyFamilyAdminChildPreview
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyAdminChildPreview
import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.utility.diff.DiffedResult
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The My family row of a child the user administers counts its admins, then the other family. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFamilyAdminChildCellViewModelTest {

    private fun subtitle(adminIds: List<String>, familyIds: List<String>): String? {
        val preview = ConcreteMyFamilyAdminChildPreview(
            Child.builder().setId("c1").setDisplayName("Sam Lee").setFirstName("Sam").setLastName("Lee")
                .setIsAdmin(true).setAdminFamilyIds(adminIds).setFamilyIds(familyIds).build()
        )
        val service = object : MyFamilyService {
            override fun childPreviewObservable(descriptor: ChildDescriptor): Observable<MyFamilyAdminChildPreview> =
                Observable.just(preview)
            // never() keeps both list streams silent, so only the child preview drives the
            // subtitle.
            override val adminChildrenObservable: Observable<DiffedResult<ChildDescriptor>> = Observable.never()
            override val otherAccessChildrenObservable: Observable<DiffedResult<ChildDescriptor>> = Observable.never()
        }
        val viewModel = object : FeatureViewModel(RuntimeEnvironment.getApplication(), emptyList()) {}
        // The same view model object fills both of the last two constructor parameters.
        val observer = MyFamilyAdminChildCellViewModel(service, ChildDescriptor("c1"), viewModel, viewModel)
            .subtitleObservable.test()
        // The looper is idled so that any work posted to the main thread reaches the test observer
        // before its values are read.
        shadowOf(Looper.getMainLooper()).idle()
        // An empty Optional as the last value comes back as null.
        return observer.values().last().orElse(null)?.toString()
    }

    @Test
    fun countsAdminsThenOtherFamily() {
        // Singular and plural follow each count, so the second case reads 1 admin and 3 others.
        assertEquals("2 admins, 1 other", subtitle(listOf("u1", "u2"), listOf("u1", "u2", "u3")))
        assertEquals("1 admin, 3 others", subtitle(listOf("u1"), listOf("u1", "u2", "u3", "u4")))
    }

    @Test
    fun leavesOutOtherFamilyWhenEveryoneIsAdmin() {
        // With no other family members, the second clause is dropped rather than shown as 0
        // others.
        assertEquals("2 admins", subtitle(listOf("u1", "u2"), listOf("u1", "u2")))
    }
}
