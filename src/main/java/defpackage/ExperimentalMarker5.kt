/*
 * Declares an empty marker interface, available since Kotlin 1.3.
 */
package defpackage

@SinceKotlin("1.3")
interface ExperimentalMarker5
