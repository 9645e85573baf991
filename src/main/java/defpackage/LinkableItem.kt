/*
 * Defines the contract for an item shown as a link: text fields, a URL and an image.
 */
package defpackage

interface LinkableItem {
    val title: String
    val subtitle: String
    val url: String
    val image: UiImage
    val description: String
}
