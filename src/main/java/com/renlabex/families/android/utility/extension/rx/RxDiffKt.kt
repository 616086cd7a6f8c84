package com.renlabex.families.android.utility.extension.rx

import androidx.recyclerview.widget.DiffUtil
import com.renlabex.families.android.utility.CommonListUpdateCallback
import com.renlabex.families.android.utility.diff.Diffable
import com.renlabex.families.android.utility.diff.DiffedResult
import com.renlabex.families.android.utility.diff.simpleDiffCallback
import io.reactivex.rxjava3.core.Observable
import rx.functions.Action1
import rx.functions.Func1

fun <T : Diffable> Observable<out List<T>>.scanDiff(): Observable<DiffedResult<T>> {
    // The empty seed makes the first list diff as all inserts. skip(1) drops the seed, so only
    // ChangeSets are emitted, with moves detected.
    return scan(DiffedResult.Initial(emptyList())) { old: DiffedResult<T>, list: List<T> ->
        val result = DiffUtil.calculateDiff(Diffable.simpleDiffCallback(old = old.list, new = list), true)
        DiffedResult.ChangeSet(list, result)
    }.skip(1)
}

fun <T> Observable<out List<T>>.scanDiff(diffedBy: (T) -> Diffable): Observable<DiffedResult<T>> {
    // Both lists go through diffedBy on every emission, so the old list is mapped again each time.
    return scan(DiffedResult.Initial(emptyList())) { old: DiffedResult<T>, list: List<T>  ->
        val result = DiffUtil.calculateDiff(
                Diffable.simpleDiffCallback(
                old = old.list.map { diffedBy(it) },
                new = list.map { diffedBy(it) }),
                true)
        DiffedResult.ChangeSet(list, result)
    }.skip(1)
}

/**
 * Scan over the diffs as they flow through to generate new versions of the backing list with each
 * change applied to the output. This can then be bound directly to a RecyclerView adapter to drive
 * animations on the change.
 *
 * @param constructor function which takes a member of the common list and constructs itstream-local
 * version of it.
 * @param destructor optional function for releasing a generated item once it is no longer used.
 * For static collections, you won't need this, but for observable types, this allows you to terminate
 * subscriptions which are no longer in use.
 */
@JvmOverloads
fun <T, R : Any> Observable<DiffedResult<T>>.applyDiffToList(
    constructor: (T) -> R,
    destructor: ((R) -> Unit)? = null
): Observable<List<R>> {
    // scan emits this empty seed first. It matches the empty seed in scanDiff, so the first
    // ChangeSet's positions line up with it.
    return scan(emptyList()) { old: List<R>, diff: DiffedResult<T> ->
        when (diff) {
            is DiffedResult.Initial<T> -> diff.list.map(constructor)
            is DiffedResult.ChangeSet -> {
                // Work on a copy so the previously emitted list is never mutated.
                val list = old.toMutableList()
                // The diff was computed against the previous list, so the copy must still have the
                // same order and size for the positions to apply.
                diff.changes.dispatchUpdatesTo(CommonListUpdateCallback(
                        diff.list,
                        list,
                        Func1 { input: T -> constructor(input) },
                        destructor?.let { release -> Action1 { output: R -> release(output) } }))
                list
            }
        }
    }
}
