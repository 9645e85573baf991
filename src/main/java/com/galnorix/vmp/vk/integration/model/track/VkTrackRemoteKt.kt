/*
 * Extension helpers deriving ownership and a string key from a track's identifiers.
 */
package com.galnorix.vmp.vk.integration.model.track

fun VkTrackRemote.isOwnedBy(userId: String): Boolean = userId == ownerId && !canRestore

val VkTrackRemote.remoteId get() = buildRemoteId(fullId.ownerId, fullId.trackId)

/**
 * Null parts print as "null", so (null, "5") gives "vk_remote_null_5".
 */
fun buildRemoteId(ownerId: String?, trackId: String?) = "vk_remote_${ownerId}_$trackId"
