/*
 * Defines blocking storage operations for cards and their states: deleting single cards or lists
 * of cards, clearing everything, saving and listing states, and removing entries older than a
 * timestamp.
 */
package defpackage

interface CardRepository {
    @BlockingCall
    fun deleteCard(cardId: String)

    @BlockingCall
    fun saveState(state: DivStateEntity)

    @BlockingCall
    fun deleteCards(cardIds: List<String>)

    @BlockingCall
    fun deleteStates(cardId: String)

    @BlockingCall
    fun clearAll()

    @BlockingCall
    fun getCardData(cardId: String): String?

    @BlockingCall
    fun getStates(cardId: String): List<PathToState>

    @BlockingCall
    fun deleteOlderThan(timestamp: Long)
}
