/*
 * Elo-style rating update in three steps: expectedOutcome gives a logistic expectation from the
 * score gap, ratingDelta scales it by the constant's factor (Win 0.1, Loss 0.3), and
 * constrainNewRating turns the result into a bounded integer.
 */
package com.renlabex.families.android.data.service.userexperience

enum class EloxRating(private val qFactor: Double) {
    Win(0.1), Loss(0.3);

    /**
     * Example: rating 800 against 1200 gives 1 / (1 + 10^1) ≈ 0.091.
     */
    fun expectedOutcome(currentRating: Int, opponentScore: Int): Double = 1.0 / (1.0 + Math.pow(10.0, (opponentScore - currentRating) / 400.0))

    fun ratingDelta(currentRating: Int, opponentScore: Int, expectedOutcome: Double): Double {
        val expected = when (this) {
            Win -> 1.0 - expectedOutcome
            Loss -> expectedOutcome
        }

        // Win example continued: 0.1 × 400 × 0.909 ≈ 36.4, so constrainNewRating yields 836.
        return qFactor * (opponentScore - currentRating) * expected
    }

    // Moves the rating at least 10 points towards the opponent score, never past it.
    fun constrainNewRating(currentRating: Int, opponentScore: Int, ratingDelta: Double): Int {
        val newRating = currentRating + ratingDelta.toInt()

        return when (this) {
            Win -> {
                val maxGain = Math.max(currentRating + 10, newRating)

                if (opponentScore > currentRating) {
                    if (maxGain < opponentScore) maxGain else opponentScore
                } else {
                    // No gain when the opponent score is not above the current rating.
                    currentRating
                }
            }
            Loss -> {
                val maxLoss = Math.min(currentRating - 10, newRating)

                if (opponentScore < currentRating) {
                    if (maxLoss > opponentScore) maxLoss else opponentScore
                } else {
                    currentRating
                }
            }
        }
    }
}
