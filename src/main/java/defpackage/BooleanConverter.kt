/*
 * Converts 0 and 1 to false and true, and any other number to null.
 */
package defpackage

/**
 * Non-Double values go through toInt first, so Float 1.5 becomes 1 and yields true.
 */
fun fromNumber(value: Number): Boolean? = when (value) {
    is Double -> fromDouble(value)
    else -> fromInt(value.toInt())
}

fun fromInt(value: Int): Boolean? = when (value) {
    0 -> false
    1 -> true
    else -> null
}

fun fromDouble(value: Double): Boolean? = when (value) {
    0.0 -> false
    1.0 -> true
    else -> null
}
