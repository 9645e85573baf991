/*
 * Declares a sealed list type whose elements are enum constants, available since Kotlin 1.9.
 */
package defpackage

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public sealed interface EnumEntries<E : Enum<E>> : List<E>
