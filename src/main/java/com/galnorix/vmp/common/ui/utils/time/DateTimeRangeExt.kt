/*
 * Turns a date-time range into plural text resources: a quantity phrase alone, or the same phrase
 * prefixed by the formatted number.
 */
package com.galnorix.vmp.common.ui.utils.time

import com.galnorix.core.utils.text.formatNumber
import com.galnorix.core.utils.time.DateTimeRange
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import kotlin.math.floor

fun DateTimeRange.toQuantityText(): TextResource {
    val id = when (unit) {
        DateTimeRange.Unit.YEAR -> R.plurals.year
        DateTimeRange.Unit.MONTH -> R.plurals.month
        DateTimeRange.Unit.WEEK -> R.plurals.week
        DateTimeRange.Unit.DAY -> R.plurals.day
        DateTimeRange.Unit.HOUR -> R.plurals.hour
        DateTimeRange.Unit.MINUTE -> R.plurals.minute
        DateTimeRange.Unit.SECOND -> R.plurals.second
    }
    val doubleAmount = value.value.toDouble()
    // Fractional amounts strictly between 0 and 2 use quantity 2 to get the plural form, e.g. 0.5
    // → 2 and 1.5 → 2. Other values are floored, e.g. 3.7 → 3 and 1.0 → 1.
    val quantity = if (doubleAmount > 0 && doubleAmount < 2 && doubleAmount % 1 > 0) {
        2
    } else {
        floor(doubleAmount).toInt()
    }
    return TextResource.ofQuantity(id, quantity)
}

fun DateTimeRange.toRangeText(): TextResource {
    // Joins the formatted number and the plural word with a single space.
    return TextResource.ofFormat(
        "%s %s",
        listOf(
            TextResource.ofText(value.value.formatNumber()),
            toQuantityText()
        )
    )
}
