/*
 * Immutable holder of a card's id, slug, title, image string and color.
 */
package defpackage

internal class CardInfo(
    val id: String,
    val slug: String,
    val title: String,
    val image: String,
    val color: Int,
)
