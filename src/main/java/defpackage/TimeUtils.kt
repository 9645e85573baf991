package defpackage

import kotlin.math.pow

object TimeUtils {
    /**
    * Parse strings like '00:00:19' to int seconds
    */
    fun parseTime(time: String): Int {
        // Example: "01:02:03" reversed is 03, 02, 01, giving 3 + 2×60 + 1×3600 = 3723.
        val timeUnits = time.split(":").reversed()
        var result = 0
        var factor = 0

        for (unit in timeUnits) {
            result += unit.toInt() * 60.0.pow(factor).toInt()
            factor++
        }

        return result
    }

    val regex = "\\d+(:\\d+)+".toRegex()

    /**
    * To milliseconds
    */
    fun hoursToMillis(hours: Int): Long {
        // Widening to Long first stops the multiplication from overflowing Int.
        return hours.toLong() * 1000 * 60 * 60
    }
}
