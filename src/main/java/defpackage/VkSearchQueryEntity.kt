/*
 * Pairs a search query string with its numeric id, with equality based on both fields.
 */
package defpackage

data class VkSearchQueryEntity(
    val id: Long,
    val query: String,
)
