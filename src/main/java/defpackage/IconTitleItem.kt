/*
 * Holds an id together with icon and title values stored as Ints.
 */
package defpackage

internal class IconTitleItem(
    val id: String,
    val icon: Int,
    val title: Int
)
