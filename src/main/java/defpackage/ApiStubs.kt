/*
 * Singleton with start and stop flow functions, both static and empty.
 */
package defpackage

object ApiStubs {
    @JvmStatic
    @SinceKotlin("1.3")
    fun startFlow() {}

    @JvmStatic
    @SinceKotlin("1.3")
    fun stopFlow() {}
}
