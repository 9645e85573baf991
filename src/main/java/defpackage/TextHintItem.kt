/*
 * List item pairing a text with a hint, compared by those two values.
 */
package defpackage

class TextHintItem(
    val text: TextResource,
    val hint: TextResource,
) : ListItem {

    /**
     * Every instance shares this class-name id, so only content comparison tells items apart.
     */
    override fun id(): String = this::class.java.simpleName

    override fun hasSameContent(item: ListItem): Boolean {
        // Items of any other type never match.
        if (item !is TextHintItem) return false
        return this.text == item.text && this.hint == item.hint
    }
}
