/*
 * Parses colon-separated durations into seconds and converts hours to milliseconds.
 */
package com.galnorix.core.utils.time

import kotlin.math.pow

object TimeUtils {
    val durationPattern = Regex("\\d+(:\\d+)+")

    /**
     * Converts time format like "480:00" to seconds.
     */
    fun parseTimeToSeconds(time: String): Int {
        // Parts are read right to left as powers of 60: "1:02:03" gives 3723, and a non-numeric
        // part throws.
        return time.split(":").reversed().foldIndexed(0) { index, acc, s ->
            acc + s.toInt() * 60.0.pow(index).toInt()
        }
    }

    fun hoursToMillis(hours: Int): Long {
        return hours * 3600000L
    }
}
