/*
 * Groups two no-argument functions, both marked as available since Kotlin 1.3, whose bodies are
 * empty.
 */
package defpackage

object StableApi2 {
    @SinceKotlin("1.3")
    fun first() {
    }

    @SinceKotlin("1.3")
    fun second() {

    }
}
