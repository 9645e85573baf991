/*
 * Follows or unfollows a group by wrapping the raw string id in a GroupId and calling the
 * repository's join or leave.
 */
package com.galnorix.vmp.vk.integration.api.usecase.groups

import com.galnorix.vmp.plugin.vk.data.api.common.model.GroupId
import com.galnorix.vmp.plugin.vk.data.api.groups.GroupsRepository

class ChangeGroupFollowingUseCaseImpl(
    private val groupsRepository: GroupsRepository
) : ChangeGroupFollowingUseCase {

    override suspend fun follow(groupId: String) {
        groupsRepository.join(GroupId(groupId))
    }

    override suspend fun unfollow(groupId: String) {
        groupsRepository.leave(GroupId(groupId))
    }
}
