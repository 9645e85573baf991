/*
 * Holds a media card's id, title, subtitle and three optional image strings.
 */
package defpackage

class MediaCard(
    override val id: String,
    val title: String,
    val subTitle: String,
    val images: TripleValue<String?, String?, String?>
) : CloseableResource
