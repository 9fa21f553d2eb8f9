/*
 * Stateless helpers shared by the slider and arc listeners.
 */
package app.util

import kotlin.math.roundToInt

/** Text and level/progress conversions. Progress runs 0..100 over a level range. */
object Conversions {

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    /**
     * With range 10..30, progress 50 gives 10 + round(50 × 20 / 100) = 20.
     */
    @JvmStatic
    fun levelForProgress(range: IntRange, progress: Int): Int =
        range.first + (progress * (range.last - range.first) / 100f).roundToInt()

    /**
     * Out-of-range levels are clamped first: with range 10..30, level 40 gives 100.
     */
    @JvmStatic
    fun progressForLevel(range: IntRange, level: Int): Int =
        ((level.coerceIn(range) - range.first) * 100f / (range.last - range.first)).roundToInt()
}
