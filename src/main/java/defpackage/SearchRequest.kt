/*
 * A serializable request holding a query string and a params string.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
class SearchRequest(
    val query: String,
    val params: String
) : SerializableContext()
