/*
 * Sets the contract for services that refresh their data and expose streams of working state and
 * errors.
 */
package com.renlabex.families.android.data.service

import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface WorkService {
    val workingObservable: Observable<Boolean>
    val errorObservable: Observable<Optional<DataError>>

    fun refresh()
}
