/*
 * Declares an empty singleton object with no members, marked as available since Kotlin 1.3.
 */
package defpackage

@SinceKotlin("1.3")
object SharedMarker
