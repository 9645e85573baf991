/*
 * Declares joining and leaving a group, with each group identified by a string id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.groups

interface ChangeGroupFollowingUseCase {

    suspend fun follow(groupId: String)

    suspend fun unfollow(groupId: String)
}
