/*
 * Scores a moment as a Reactive single. Media count and word count are each clamped to a cap and
 * scaled, added onto a 0.7 base, capped at 1.0 and multiplied by maximumElo. The emitted flag is
 * always true.
 */
package com.renlabex.families.android.data.service.userexperience.introspection

import com.renlabex.families.android.utility.extension.wordCount

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import kotlin.math.min

class MomentEloRatingOnSubscribe(
  val content: String, val mediaCount: Int, val maximumElo: Int
) : SingleOnSubscribe<Pair<Int, Boolean>> {

  override fun subscribe(emitter: SingleEmitter<Pair<Int, Boolean>>) {
    // Emits nothing when the subscriber has already gone.
    if (emitter.isDisposed) {
      return
    }

    // Eight or more media give 1.0, so 4 media give 0.5 and a mediaScore of 0.85.
    val percentileMediaCount = mediaCount.toDouble().coerceAtMost(MAXIMUM_MEDIA_COUNT.toDouble()) / MAXIMUM_MEDIA_COUNT

    val mediaScore = 0.7 + (percentileMediaCount * 0.3)

    val percentileWordCount = content.wordCount.toDouble().coerceAtMost(MAXIMUM_WORD_COUNT.toDouble()) / MAXIMUM_WORD_COUNT

    val wordCountScore = percentileWordCount * 0.3

    // With 4 media and 25 words the sum is 0.85 + 0.15 = 1.0. The cap only matters above that,
    // since both counts at their caps give 1.3.
    val eloScore = maximumElo * min(MAXIMUM_RATING, ((mediaScore) + (wordCountScore)))

    emitter.onSuccess(Pair(eloScore.toInt(), true))
  }

  private companion object {
    private const val MAXIMUM_RATING = 1.0

    private const val MAXIMUM_MEDIA_COUNT = 8

    private const val MAXIMUM_WORD_COUNT = 50
  }

}
