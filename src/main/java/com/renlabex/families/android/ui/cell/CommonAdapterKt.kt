/*
 * Adds a reified factory for CommonAdapter and LiveData bindings that feed it: Diffable lists go
 * through diffing, DiffedResult events through their change sets, and plain lists through full
 * refreshes.
 */
@file:JvmName("CommonAdapterKt")

package com.renlabex.families.android.ui.cell

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.renlabex.families.android.ui.SingleLiveEvent
import com.renlabex.families.android.utility.diff.Diffable
import com.renlabex.families.android.utility.diff.DiffedResult

/**
 * Takes the item class from the reified type argument.
 */
inline fun <reified T : CommonViewHolderInstantiable<T>> CommonAdapter() =
    CommonAdapter(T::class.java)

fun <T> LiveData<List<T>>.observeChanges(
    owner: LifecycleOwner,
    adapter: CommonAdapter<T>
) where T : CommonViewHolderInstantiable<T>, T : Diffable =
    observe(owner, Observer(adapter::submitDiffable))

fun <T> SingleLiveEvent<DiffedResult<T>>.observeChanges(
    owner: LifecycleOwner,
    adapter: CommonAdapter<T>
) where T : CommonViewHolderInstantiable<T>, T : Diffable =
    observe(owner, Observer(adapter::submitDiffed))

/**
 * Each emission replaces the whole list.
 */
fun <T : CommonViewHolderInstantiable<T>> LiveData<List<T>>.observe(
    owner: LifecycleOwner,
    adapter: CommonAdapter<T>
) =
    observe(owner, Observer(adapter::submitList))
