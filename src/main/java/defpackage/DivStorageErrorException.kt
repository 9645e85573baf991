/*
 * Card exception whose message appends the optional card id to the error text. For example, "Load
 * failed" with id "a1" gives "Load failed Card id: a1".
 */
package defpackage

internal class DivStorageErrorException(
    errorMessage: String = "",
    cause: Throwable? = null,
    cardId: String? = null
) : CardException(
    message = buildMessage(
        errorMessage = errorMessage,
        cardId = cardId
    ),
    cause = cause,
    cardId = cardId
) {
    private companion object {
        private fun buildMessage(cardId: String?, errorMessage: String): String {
            val cardIdString = cardId?.let { " Card id: $it" }.orEmpty()

            return "$errorMessage$cardIdString"
        }
    }
}
