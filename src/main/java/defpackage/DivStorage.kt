/*
 * Contract for saving template byte maps per card id, removing or clearing them, and reading
 * templates by id or card.
 */
package defpackage

@Stable
public interface DivStorage {

    @Experimental
    public fun saveCard(cardId: String, templates: Map<String, ByteArray>)

    @Experimental
    public fun removeCard(cardId: String)

    @Experimental
    public fun clear()

    @Experimental
    public fun getTemplates(vararg templateId: String): Map<String, ByteArray>

    @Experimental
    public fun getCard(cardId: String): Map<String, ByteArray>
}
