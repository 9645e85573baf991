package defpackage

import org.json.JSONObject

/**
 * Decides which card errors a transformer accepts. Composite accepts an error as soon as one
 * member does, and with no members it accepts nothing.
 */
interface CardErrorTransformer {

    /**
     * Must not throw, because Composite calls it on each member in turn until one returns true.
     */
    fun canHandle(cardError: CardError): Boolean

    /**
     * Composite transformer that combines multiple transformers.
     * Handles errors if any of the contained transformers can handle them.
     *
     * @param transformers The transformers to combine
     */
    class Composite(
        private vararg val transformers: CardErrorTransformer,
    ) : CardErrorTransformer {

        /**
         * Checks if any contained transformer can handle the error.
         *
         * @param cardError The error to check
         * @return true if at least one transformer can handle the error
         */
        override fun canHandle(cardError: CardError): Boolean =
            transformers.any { it.canHandle(cardError) }
    }

    /**
     * Exception representing a card error with its context.
     *
     * @property cardId The ID of the card where the error occurred
     * @param message The error message
     * @param cause The underlying exception that caused this error
     * @property templateId Optional ID of the template associated with this error
     * @property details Additional error details as a key-value map
     * @property groupId The ID of the group associated with this error
     * @property metadata Optional JSON metadata
     */
    class CardError(
        val cardId: String,
        message: String?,
        cause: Throwable? = null,
        val templateId: String? = null,
        val details: Map<String, String> = emptyMap(),
        val groupId: String,
        val metadata: JSONObject?,
    ) : Exception(message, cause)
}
