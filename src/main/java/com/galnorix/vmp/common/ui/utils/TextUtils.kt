package com.galnorix.vmp.common.ui.utils

import android.text.format.DateFormat
import androidx.annotation.PluralsRes
import com.galnorix.core.utils.text.toCompactString
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R
import java.util.Calendar

object TextUtils {
    /**
     * The count is truncated to Int, both to pick the plural form and as the shown number. For
     * example, 2.7 gives quantity 2 and the text "2".
     */
    fun getPluralText(count: Number, zeroText: TextResource?, pluralsRes: Int): TextResource {
        val actualNumber = count.toInt()
        val arguments = listOf(TextResource.ofText(actualNumber.toString()))
        return TextResource.ofQuantity(pluralsRes, actualNumber, zeroText, arguments)
    }

    fun getCompactPluralText(
        count: Number,
        zeroText: TextResource?,
        @PluralsRes pluralsRes: Int,
    ): TextResource {
        val rawNumber = count.toInt()

        // Below 1000, the exact count is shown, and negatives also take this path. From 1000 up,
        // the text is the compact form from toCompactString, and the fixed quantity 9 selects the
        // plural form instead of the real count.
        val text = if (rawNumber < 1000) {
            getPluralText(count, zeroText, pluralsRes)
        } else {
            val minifiedNumber = count.toCompactString()
            TextResource.ofQuantity(pluralsRes, 9, zeroText, listOf(TextResource.ofText(minifiedNumber)))
        }

        return text
    }

    /**
     * Converts an absolute Unix [timestamp] into a relative date, based on the current time:
     * - "today" contains dates from today;
     * - "yesterday" contains dates from yesterday (today - 1 day);
     * - "6 May" contains another dates.
     *
     * @param timestamp Unix time value, in seconds.
     * @return Relative date followed by the time of day.*/
    fun getRelativeDateText(timestamp: Long): TextResource {
        // Seconds become milliseconds. Calendar uses the default time zone, so "today" follows the
        // device's zone.
        val ms = timestamp * 1000
        val requestedDate = Calendar.getInstance()
        requestedDate.timeInMillis = ms

        // Days are matched by their day-of-year number within the same year.
        val dayNum = requestedDate[Calendar.DAY_OF_YEAR]
        val currentDate = Calendar.getInstance()
        val currentDayNum = currentDate[Calendar.DAY_OF_YEAR]
        val sameYear = requestedDate[Calendar.YEAR] == currentDate[Calendar.YEAR]

        val dateText = when {
            // the same day
            sameYear && dayNum == currentDayNum -> TextResource.ofResId(R.string.relative_date_today)
            // 1 day before
            sameYear && dayNum == currentDayNum - 1 -> TextResource.ofResId(R.string.relative_date_yesterday)
            else -> {
                // Gives for example "6 May", followed by the relative_date_postfix string.
                val readable = DateFormat.format("d MMM", requestedDate).toString()
                val relevantDatePostfix = TextResource.ofResId(R.string.relative_date_postfix)
                TextResource.ofFormat(
                    "%s %s",
                    listOf(TextResource.ofText(readable), relevantDatePostfix)
                )
            }
        }
        // The time is 24-hour with no leading zero on the hour, for example 9:05 or 21:05, in the
        // default time zone.
        val timeText = DateFormat.format("H:mm", ms).toString().stringToTextResource()
        return TextResource.ofFormat("%s %s", listOf(dateText, timeText))
    }

    /**
     * Converts [seconds] to an 'h:mm:ss' or 'm:ss' string.
     *
     * @param seconds Number of seconds to convert.*/
    fun formatDuration(seconds: Int): String {
        // Any negative input gives "0" rather than a time string.
        if (seconds < 0) {
            return "0"
        }
        // For example, 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "1:02:05".
        // Likewise, 65 gives "1:05" and 0 gives "0:00".
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val remainingSeconds = seconds % 60
        val stringBuilder = StringBuilder()
        if (hours > 0) {
            stringBuilder.append(hours)
            stringBuilder.append(":")
        }
        // Minutes are padded to two digits only when an hour part precedes them.
        if (hours > 0 && minutes < 10) {
            stringBuilder.append("0")
        }
        stringBuilder.append(minutes)
        stringBuilder.append(":")
        // True for 0–9 seconds, so seconds always print as two digits.
        if (remainingSeconds / 10 <= 0) {
            stringBuilder.append("0")
        }
        stringBuilder.append(remainingSeconds)
        return stringBuilder.toString()
    }
}
