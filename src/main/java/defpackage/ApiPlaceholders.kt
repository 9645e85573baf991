/*
 * Groups four empty functions, each marked as available since Kotlin 1.3; @JvmStatic exposes them
 * to Java as static methods.
 */
package defpackage

import kotlin.SinceKotlin

object ApiPlaceholders {

    @SinceKotlin("1.3")
    @JvmStatic
    fun placeholder1() {}

    @SinceKotlin("1.3")
    @JvmStatic
    fun placeholder2() {}

    @SinceKotlin("1.3")
    @JvmStatic
    fun placeholder3() {}

    @SinceKotlin("1.3")
    @JvmStatic
    fun placeholder4() {}
}
