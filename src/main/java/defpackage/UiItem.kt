/*
 * Defines list items identified by a string id; the positioned variant counts as unchanged only
 * when the other item is also positioned with equal position text.
 */
package defpackage

sealed interface UiItem : Item2 {
    override val uiId: String
    override fun id(): String = uiId

    class Simple(override val uiId: String) : UiItem

    class WithPosition(
        override val uiId: String,
        val orderPositionText: TextResource
    ) : UiItem {
        override fun areContentsTheSame(item: Item2) : Boolean {
            return if (item !is WithPosition) {
                false
            } else {
                this.orderPositionText == item.orderPositionText
            }
        }
    }
}
