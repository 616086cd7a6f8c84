/*
 * Extends the public edit service with streams for the staged child preview and the child's family
 * and admin-family id lists, each of which may be absent.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface ChildEditServiceInternal : ChildEditService {
  val stagedPreviewObservable: Observable<Optional<ChildShowChildPreview>>

  val familyIdsObservable: Observable<Optional<List<String>>>
  val adminFamilyIdsObservable: Observable<Optional<List<String>>>
}
