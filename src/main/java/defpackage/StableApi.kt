/*
 * Two static functions with empty bodies, marked as available since Kotlin 1.3.
 */
package defpackage

object StableApi {
    @JvmStatic
    @SinceKotlin("1.3")
    fun stableFirst() {
    }

    @JvmStatic
    @SinceKotlin("1.3")
    fun stableSecond() {
    }
}
