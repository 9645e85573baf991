/*
 * Maps "0" to Off, "1" to On and any other string to Default.
 */
package defpackage

internal object ToggleStateMapper {

    fun map(value: String): Priority3 =
        when (value) {
            "0" -> Priority3.Off
            "1" -> Priority3.On
            else -> Priority3.Default
        }
}
