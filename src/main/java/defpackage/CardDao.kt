/*
 * Declares card operations: recording a template usage, clearing, and handling one card by id.
 */
package defpackage

interface CardDao {
    fun recordUsage(usage: CardTemplateRef)

    fun clear()

    fun handleCard(cardId: String)
}
