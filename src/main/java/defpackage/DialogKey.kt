/*
 * Navigation entry for a dialog screen; its id falls back to the screen's class name.
 */
package defpackage

class DialogKey(
    val key: String?,
    val dialog: Screen
) : NavigationEntry {

    private val resolvedKey: String = key ?: dialog.javaClass.name

    override fun id(): String = resolvedKey
}
