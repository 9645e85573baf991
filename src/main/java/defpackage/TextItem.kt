/*
 * List item wrapping a text resource; every instance reports the same id, the class name.
 */
package defpackage

class TextItem(val text: TextResource) : ListItem {
  override fun id(): String = TextItem::class.java.name
}
