/*
 * Holds a media card's id, title, subtitle and three image strings; the id satisfies
 * Identifiable3.
 */
package defpackage

class MediaCard2(
    override val id: String,
    val title: String,
    val subTitle: String,
    val images: TripleValue<String, String, String>
) : Identifiable3
