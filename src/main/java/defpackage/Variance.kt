/*
 * Three variance values; their ordinals follow the declaration order INVARIANT, IN, OUT.
 */
package defpackage

@SinceKotlin("1.1")
enum class Variance {
    INVARIANT,
    IN,
    OUT,
}
