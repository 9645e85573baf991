/*
 * Serializable request body that carries a single browse identifier string.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
class BrowseRequest(
    val browseId: String
) : SerializableContext()
