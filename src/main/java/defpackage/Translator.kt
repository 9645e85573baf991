/*
 * Declares suspending translation and language detection; languages form a sealed type where
 * English and Russian are singletons and any other code is wrapped in Other.
 */
package defpackage

interface Translator {

    suspend fun translate(text: String, lang: Language): TranslationResult?

    suspend fun detectLanguage(text: String): Language?

    sealed interface Language {

        val code: String

        object English : Language {
            override val code = "en"
        }

        object Russian : Language {
            override val code = "ru"
        }

        // A plain class, so two Other values with the same code are not equal.
        class Other(override val code: String) : Language

        companion object {

            /**
             * Exact string match: "en" and "ru" give the singletons, while anything else,
             * including "EN", gives a new Other.
             */
            fun fromCode(code: String) = when (code) {
                English.code -> English
                Russian.code -> Russian
                else -> Other(code)
            }

        }

    }

    class TranslationResult(
        val originalLang: Language,
        val targetLang: Language,
        val translatedText: String
    )

}
