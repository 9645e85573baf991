/*
 * Turns a scroll step into a new scroll offset and item index, either clamping at the ends or
 * wrapping around. create picks the variant from the overflow string: null or "clamp" gives Clamp,
 * and "ring" gives Ring. Any other string fails an assertion when assertions are enabled and
 * otherwise falls back to Clamp. Every index method returns -1 when itemCount is zero or negative.
 */
package defpackage

import android.util.DisplayMetrics

internal sealed class OverflowItemStrategy(protected val itemCount: Int) {

    abstract fun offsetForStep(step: Int): Int
    abstract fun nextIndex(step: Int): Int
    abstract fun previousIndex(step: Int): Int

    class Clamp(
        private val currentItem: Int,
        itemCount: Int,
        private val scrollRange: Int,
        private val scrollOffset: Int,
        private val metrics: DisplayMetrics
    ) : OverflowItemStrategy(itemCount) {

        /**
         * Keeps the offset within 0..scrollRange; for example, offset 90, range 100 and a step
         * worth 20px gives 110, which clamps to 100.
         */
        override fun offsetForStep(step: Int) =
            minOf(maxOf(0, scrollOffset + step.toPx(metrics)), scrollRange)

        /**
         * For example, item 3 of 5 with step 4 gives 7, which is capped at the last index, 4.
         */
        override fun nextIndex(step: Int) = when {
            itemCount <= 0 -> -1
            else -> (currentItem + step).coerceAtMost(itemCount - 1)
        }

        override fun previousIndex(step: Int) = when {
            itemCount <= 0 -> -1
            else -> (currentItem - step).coerceAtLeast(0)
        }
    }

    class Ring(
        private val currentItem: Int,
        itemCount: Int,
        private val scrollRange: Int,
        private val scrollOffset: Int,
        private val metrics: DisplayMetrics
    ) : OverflowItemStrategy(itemCount) {

        override fun offsetForStep(step: Int): Int {
            // A zero range would make the modulo below divide by zero.
            if (scrollRange == 0) return 0
            // Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up by
            // one range: offset 10, a step worth -30px and range 100 give -20, which becomes 80.
            val mod = (scrollOffset + step.dpToPx(metrics)) % scrollRange
            return if (mod < 0) mod + scrollRange else mod
        }

        /**
         * For example, item 3 of 5 with step 4 gives 7 % 5 = 2.
         */
        override fun nextIndex(step: Int) = when {
            itemCount <= 0 -> -1
            else -> (currentItem + (step)) % itemCount
        }

        /**
         * Unlike %, mod stays non-negative for a positive itemCount: item 1, step 3, count 5 gives
         * 3.
         */
        override fun previousIndex(step: Int) = when {
            itemCount <= 0 -> -1
            else -> (currentItem - step).mod(itemCount)
        }
    }

    companion object {
        fun create(
            overflow: String?,
            currentItem: Int,
            itemCount: Int,
            scrollRange: Int,
            scrollOffset: Int,
            metrics: DisplayMetrics
        ): OverflowItemStrategy {
            return when (overflow) {
                null, "clamp" -> Clamp(currentItem, itemCount, scrollRange, scrollOffset, metrics)
                "ring" -> Ring(currentItem, itemCount, scrollRange, scrollOffset, metrics)
                else -> {
                    if (Asserts.isEnabled()) {
                        Asserts.fail("Unsupported overflow $overflow")
                    }
                    Clamp(currentItem, itemCount, scrollRange, scrollOffset, metrics)
                }
            }
        }
    }
}
