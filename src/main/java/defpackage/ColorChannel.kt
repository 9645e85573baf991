/*
 * Converts 0..255 color channel integers to and from 0.0..1.0 doubles, rejecting out-of-range
 * input.
 */
package defpackage

fun channelToUnit(value: Int): Double {
    if (value < 0 || value >= 0x100) {
        throw IllegalArgumentException("Value out of channel range 0..255")
    }
    return value.toDouble() / 255f
}

fun unitToChannel(value: Double): Int {
    if (value < 0.0 || value > 1.0) {
        throw IllegalArgumentException()
    }
    // Adding 0.5 before truncating rounds to the nearest value, so 0.5 maps to 128.
    return (value * 255f + .5f).toInt()
}
