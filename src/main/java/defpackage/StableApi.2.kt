/*
 * Exposes two static functions whose bodies are empty, so calls do nothing.
 */
package defpackage

object StableApi {
    @SinceKotlin("1.3")
    @JvmStatic
    fun stableApiOne() {
    }

    @SinceKotlin("1.3")
    @JvmStatic
    fun stableApiTwo() {
    }
}
