/*
 * Holds optional time components and a format marker. getTime and setTime convert only through
 * nano, using 9 as the scale argument in both directions.
 */
package defpackage

interface PlayerSettings {
    var hour: Int?
    var minute: Int?
    var second: Int?
    var millis: Int?
    var nano: Int?
    var format: FormatMarker?

    fun getTime(): FixedPointNumber? = nano?.let { FixedPointNumber(it, 9) }

    /**
     * A null value sets nano to null, so getTime then returns null. The other time fields are left
     * unchanged.
     */
    fun setTime(value: FixedPointNumber?) {
        nano = value?.scaledValue(9)
    }
}
