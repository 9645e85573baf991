/*
 * Formats numbers for display as compact K/M/B strings, grouped thousands or half steps;
 * normalizeDecimal drops a trailing ".0" and turns every comma into a dot.
 */
package com.galnorix.core.utils.text

import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.absoluteValue
import kotlin.math.round

val decimalFormat = DecimalFormat("#,###.0")

fun String.normalizeDecimal(): String {
    val needNormalize = (endsWith(".0") || endsWith(",0"))

    return (if (needNormalize) dropLast(2) else this).replace(",", ".")
}

fun Number.formatNumber(format: NumberFormat? = null): String {
    val result = format
        ?.format(this)
        ?: toString()

    return result.normalizeDecimal()
}

/**
 * Rounding comes first, so 999960 becomes 1000000 and prints "1M" rather than "1000K"; 1234
 * becomes 1200, giving 1.2 and "1.2K".
 */
fun Number.toCompactString(): String {
    val roundedValue = roundToMagnitude()

    val absValue = roundedValue.toDouble().absoluteValue

    val magnitude = absValue.magnitudeOf()

    val exact = roundedValue.toDouble() / magnitude
    if (exact == 0.0) return "0"

    val formatted = exact.formatNumber(decimalFormat)

    return "$formatted${suffixByMagnitude[magnitude]}"
}

val suffixByMagnitude = mapOf(
    1f to "",
    1e3f to "K",
    1e6f to "M",
    1e9f to "B",
)

/**
 * The step is a tenth of the magnitude, so values 1 and up keep two leading digits; values below 1
 * round in steps of 0.1 and toLong then cuts them to 0.
 */
fun Number.roundToMagnitude(): Long {
    val x = toDouble()
    val s = x.absoluteValue.magnitudeOf() / 10f
    return (round(x / s) * s).toLong()
}

fun Number.magnitudeOf(): Float {
    return suffixByMagnitude.keys.findLast { toFloat() >= it } ?: 1f
}

/**
 * round sends ties to the even neighbour, so 2.25 doubles to 4.5, rounds to 4 and gives 2.0.
 */
fun Number.roundToHalf(): Float {
    val float = toFloat() * 2
    return round(float) / 2f
}

val groupingFormat = DecimalFormat(",###")

fun Number.formatGrouped(): String{
    return groupingFormat.format(this)
}
