/*
 * Extension helpers that branch on the VkTrack subtypes to answer availability and key questions.
 */
package com.galnorix.vmp.vk.integration.model.track

fun VkTrack.isAvailableTo(userId: String) = when (this) {
    is VkTrackRemote -> isOwnedBy(userId)
    is VkTrackLocal -> isAddedToLibrary
}

fun VkTrack.availableOrLocal(): Boolean = when (this) {
    is VkTrackRemote -> !isLocked
    is VkTrackLocal -> true
}

/**
 * For the same full id this equals VkTrackLocalItemId.name, because both prefix the full id with
 * vk_.
 */
val VkTrack.prefixedId: String
    get() = "vk_${fullId.fullId}"

/**
 * The when has no else branch, so adding a VkTrack subtype makes this fail to compile until it
 * gets a branch.
 */
val VkTrack.mediaKey: String
    get() = when (this) {
        is VkTrackRemote -> remoteId
        is VkTrackLocal -> localKey
    }
