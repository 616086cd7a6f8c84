/*
 * Activity row view-model for veiled rows, with fixed text and no colour, icon or avatar. Title
 * and subtitle are runs of the letter a whose lengths are drawn from the given Random, so rows
 * differ in width.
 */
package com.renlabex.families.android.ui.activity

import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.ColorSource
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable
import kotlin.random.Random

class SkeletonActivityStreamCellViewModel(random: Random) : ActivityStreamCellViewModel {

    /**
     * nextInt(12) gives 0 to 11, so the title length is 12 to 23.
     */
    override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(
        "a".repeat(12 + random.nextInt(12)).toOptional()
    )

    /**
     * nextInt(20) gives 0 to 19, so the subtitle length is 12 to 31.
     */
    override val subtitleObservable: Observable<Optional<out CharSequence>> = Observable.just(
        "a".repeat(12 + random.nextInt(20)).toOptional()
    )

    override val dateObservable: Observable<Optional<out CharSequence>> = Observable.just(
        "aaaaa".toOptional()
    )

    override val informationColorObservable: Observable<ColorSource>
        get() = Observable.empty()

    override val informationIconObservable: Observable<ImageSource>
        get() = Observable.empty()

    override val avatarImageObservable: Observable<Optional<ImageSource>>
        get() = Observable.empty()

    /**
     * Drawn from the same Random, so the value depends on what was drawn before.
     */
    override val uniqueId: Any = random.nextInt()

    /**
     * Reading this property always throws UnsupportedOperationException.
     */
    override val routingProvider: RoutingViewModel
        get() = throw UnsupportedOperationException()

    override fun tapped() {
    }
}
