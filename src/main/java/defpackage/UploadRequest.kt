/*
 * Immutable pair of an upload URL and a hash, visible only inside its module.
 */
package defpackage

internal class UploadRequest(val uploadUrl: String, val hash: String)
