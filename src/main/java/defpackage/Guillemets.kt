/*
 * Holds the left and right guillemet characters as compile-time constants, plus deprecated
 * aliases.
 */
package defpackage

object Guillemets {
    @SinceKotlin("1.6")
    const val leftGuillemet: Char = '\u00AB'

    @Deprecated(
        "This constant has a typo in the name. Use leftGuillemet instead.",
        ReplaceWith("Typography.leftGuillemet")
    )
    /**
     * Defined from leftGuillemet, so the alias always holds the same character.
     */
    const val leftGuillemetAlias: Char = leftGuillemet

    @SinceKotlin("1.6")
    const val rightGuillemet: Char = '\u00BB'

    @Deprecated(
        "This constant has a typo in the name. Use rightGuillemet instead.",
        ReplaceWith("Typography.rightGuillemet")
    )
    const val rightGuillemetAlias: Char = rightGuillemet
}
