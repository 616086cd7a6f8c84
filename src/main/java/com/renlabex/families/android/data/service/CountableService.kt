/*
 * Exposes a stream of integer item counts for implementing services.
 */
package com.renlabex.families.android.data.service

import io.reactivex.rxjava3.core.Observable

interface CountableService {
    val itemCountObservable: Observable<Int>
}
