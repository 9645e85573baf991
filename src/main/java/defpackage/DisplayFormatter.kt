/*
 * Builds display text for counts, timestamps and durations. Counts and date-times come back as
 * TextResource pieces to be resolved later, while durations come back as plain strings.
 * formatCount hands values below 1000 to formatInt and abbreviates larger ones.
 */
package defpackage

import android.text.format.DateFormat
import java.util.Calendar

internal object DisplayFormatter {

    fun formatCount(
        count: Number,
        zeroText: TextResource? = null,
        pluralsRes: Int,
    ):TextResource {
        val value =  count.toInt()
        // Compares the truncated integer, so 999.9 still goes through formatInt; larger values
        // show the abbreviated text with a fixed plural quantity.
        return if (value < 1000) {
                formatInt(count, zeroText, pluralsRes)
            } else {
                val abbreviated = CountAbbreviator.abbreviate(count)
                TextResource.plural(pluralsRes, 9, zeroText, listOf(
                    TextResource.text(abbreviated)
                ))
            }
    }

    fun formatInt(
        count: Number,
        zeroText: TextResource?,
        pluralsRes: Int,
    ) = count.toInt().let {
        // The integer is both the plural quantity and, as text, the format argument; for example,
        // 42 selects the plural form for 42 and shows "42".
        TextResource.plural(pluralsRes, it, zeroText, listOf(
            TextResource.text(it.toString())
        ))
    }

    /**
     * The timestamp is taken in seconds and multiplied into milliseconds; the result joins the day
     * part with an H:mm time, such as the today label followed by "9:05".
     */
    fun formatDateTime(timestamp: Long) = (1000 * timestamp).let { ts ->
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.timeInMillis = ts
        val nowD = now.get(Calendar.DAY_OF_YEAR)
        val thenD = then.get(Calendar.DAY_OF_YEAR)
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        // Same day-of-year in the same year gives the today label, one day earlier gives
        // yesterday, otherwise a date like "5 Mar" followed by the AT label.
        val day = when {
            sameYear && nowD - thenD == 0 -> TextResource.resource(ShareIcons.DayLabel.TODAY)
            sameYear && nowD - thenD - 1 == 0 -> TextResource.resource(ShareIcons.DayLabel.YESTERDAY)
            else -> {
                TextResource.format("%s %s", listOf(
                    TextResource.text(DateFormat.format("d MMM", then).toString()),
                    TextResource.resource(ShareIcons.DayLabel.AT)
                ))
            }
        }
        TextResource.format("%s %s", listOf(day, textOf(DateFormat.format("H:mm", ts).toString())))
    }

    fun formatDuration(totalSecs: Int): String {
        // Negative input returns "0" rather than a negative clock.
        if (totalSecs < 0) return "0"
        val hours = totalSecs / 3600
        val minutes = totalSecs % 3600 / 60
        val seconds = totalSecs % 60
        val timeString = StringBuilder()
        if (hours > 0) {
            timeString.append(hours)
            timeString.append(":")
        }
        var minutesString = minutes.toString()
        // Minutes are zero-padded only after an hour part: 3725 seconds gives "1:02:05", while 125
        // gives "2:05".
        if (hours > 0 && minutes < 10)
            minutesString = "0$minutesString"
        timeString.append(minutesString).append(":")
        var secondsString = seconds.toString()
        // seconds / 10 <= 0 holds for 0 to 9, so seconds always take two digits; 5 seconds gives
        // "0:05".
        if (seconds / 10 <= 0)
            secondsString = "0$secondsString"
        timeString.append(secondsString)
        return timeString.toString()
    }
}
