/*
 * Declares access to a card collection, plus removal of one card, several cards or all cards.
 */
package defpackage

@Immutable2
interface CardRepository {

    fun cards(): CardCollection

    @Modifying
    fun delete(cardId: String)

    @Experimental2
    fun deleteAll(cardIds: List<String>)

    @Experimental2
    fun clear()
}
