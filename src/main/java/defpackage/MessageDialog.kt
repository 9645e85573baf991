/*
 * List item holding a dialog's title, message and image.
 */
package defpackage

class MessageDialog(
    val title: TextResource,
    val message: Text,
    val image: DrawableResource
) : ListItem {

    /**
     * Every instance reports its class name, so all dialogs share one id.
     */
    override fun id(): String = MessageDialog::class.java.name
}
