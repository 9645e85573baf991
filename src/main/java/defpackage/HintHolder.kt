/*
 * Wraps a text resource as a list item whose id is that resource's string form.
 */
package defpackage

class HintHolder(val hint: TextResource) : ListItem {
    override fun id(): String = hint.toString()
}
