/*
 * A title cell view model whose defaults are a random UUID identity and a single empty title.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

class SimpleTitleViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty())
) : TitleViewModel, UniqueIdentifiableViewModel
