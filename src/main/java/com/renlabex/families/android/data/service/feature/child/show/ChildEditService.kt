/*
 * Declares the editing contract for a child: setters for names, birthday, gender and profile
 * image, removal of a user's story access and admin demotion, observables for edit mode, pending
 * changes and completed saves, and Singles that delete the child or remove yourself. It is also a
 * feature-scoped, work and staged service.
 */
package com.renlabex.families.android.data.service.feature.child.show

import android.net.Uri
import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.StagedService
import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.model.entity.UserDescriptor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface ChildEditService : FeatureScopedServiceType, WorkService, StagedService {
  val isEditingObservable: Observable<Boolean>
  val hasChangesObservable: Observable<Boolean>
  val didSaveObservable: Observable<Unit>

  val deleteSingle: Single<Unit>
  val removeYourselfSingle: Single<Unit>

  fun beginEditing()

  fun setFirstName(firstName: String)
  fun setLastName(lastName: String)

  fun setBirthday(birthday: Date)

  fun setGender(gender: ChildShowGenderOptions)

  fun removeStoryAccess(user: UserDescriptor)
  fun demoteAdmin(user: UserDescriptor)

  fun setProfileImage(profileImage: Uri)
}
