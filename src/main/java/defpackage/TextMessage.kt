/*
 * List item wrapping a text resource. Its id is the class name, so every TextMessage shares one
 * id.
 */
package defpackage

class TextMessage(val text: TextResource) : ListItem {
    override fun id(): String = TextMessage::class.java.name
}
