/*
 * Holds the data for one selectable list row: icon, titles, optional action icon and stroke color.
 */
package defpackage

internal class SelectionItem (
  val id: String,
  val icon: Icon,
  val title: TextResource,
  val subTitle: TextResource?,
  val actionIcon: DrawableProvider?,
  val strokeColor: CardColorHolder
) : ListItem {
  override fun id(): String = id

  /**
   * Matches only another SelectionItem with an equal id, title and actionIcon; the icon, subtitle
   * and stroke color are ignored.
   */
  override fun isSameItem(item: ListItem): Boolean {
    if (item !is SelectionItem) return false
    return id == item.id &&
      title == item.title &&
      actionIcon == item.actionIcon
  }

  class Icon (
    val resource: DrawableProvider,
    val tint: CardColorHolder,
    val backgroundTint: CardColorHolder
  )
}
