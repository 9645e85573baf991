/*
 * A closed set of translation states: idle, cleared, or a result. A result is either empty,
 * translated text with its language, or a failure carrying the translator output.
 */
package defpackage

sealed interface Translation {

    object Idle : Translation

    object Cleared : Translation

    sealed interface Result : Translation {

        object Empty : Result

        class Translated(
            val text: String,
            val lang: Translator.Language,
        ) : Result

        class Failed(
            val result: Translator.Output,
        ) : Result
    }
}
