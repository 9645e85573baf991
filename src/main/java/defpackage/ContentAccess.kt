/*
 * A plain holder that ties a content id to its owner id and its access key.
 */
package defpackage

class ContentAccess(
    val id: String,
    val ownerId: String,
    val accessKey: String,
)
