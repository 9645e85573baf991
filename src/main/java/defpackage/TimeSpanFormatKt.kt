/*
 * Turns a Period into text: its amount with decimal places, a space, then the unit's plural
 * resource.
 */
package defpackage

import kotlin.math.floor

internal fun Period.toTextResource(): TextResource {
    return TextResource.format(
        "%s %s",
        listOf(
            TextResource.raw(this.amount.value.toDecimalPlaces()), this.unitText()
        )
    )
}

internal fun Period.unitText(): TextResource {
    // The when covers all seven units and has no else branch.
    val resource = when (this.unit) {
        Period.Unit.YEAR -> ShareIcons.TimeUnits.year
        Period.Unit.MONTH -> ShareIcons.TimeUnits.month
        Period.Unit.WEEK -> ShareIcons.TimeUnits.week
        Period.Unit.DAY -> ShareIcons.TimeUnits.day
        Period.Unit.HOUR -> ShareIcons.TimeUnits.hour
        Period.Unit.MINUTE -> ShareIcons.TimeUnits.minute
        Period.Unit.SECOND -> ShareIcons.TimeUnits.second
    }

    // Fractional amounts between 0 and 2 take the plural form for 2
    val quantity = this.amount.value.toDouble().let { value ->
        if (value > 0.0 && value < 2.0 && value % 1.0f > 0.0) 2 else floor(value)
    }.toInt()

    // For example, 0.5 and 1.5 give quantity 2, 1.0 gives 1, and 2.5 floors to 2.
    return TextResource.plural(resource, quantity)
}
