/*
 * Contract for a feature-scoped, paged, countable activity stream in which subscribers get diffed
 * results of descriptors.
 */
package com.renlabex.families.android.data.service.feature.activity

import com.renlabex.families.android.data.service.CountableService
import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.NextPageService
import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.utility.diff.DiffedResult

import io.reactivex.rxjava3.core.Observable

interface ActivityStreamService : FeatureScopedServiceType, WorkService, NextPageService, CountableService {
    val activityObservable: Observable<DiffedResult<ActivityDescriptor>>
    /**
     * Each descriptor gets its own observable, so a single row's preview loads apart from the
     * list.
     */
    fun activityPreviewObservable(descriptor: ActivityDescriptor): Observable<ActivityPreview>
}
