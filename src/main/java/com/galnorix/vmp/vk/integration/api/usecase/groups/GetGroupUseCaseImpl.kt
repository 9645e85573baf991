/*
 * Fetches a group by id from the repository, unwraps the result, and maps it to a VkGroup through
 * the extended mapping.
 */
package com.galnorix.vmp.vk.integration.api.usecase.groups

import com.galnorix.vmp.plugin.vk.data.api.common.model.GroupId
import com.galnorix.vmp.plugin.vk.data.api.groups.GroupsRepository
import com.galnorix.vmp.vk.integration.data.mapper.GroupMapper
import com.galnorix.vmp.vk.integration.model.VkGroup
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class GetGroupUseCaseImpl(
    private val groupsRepository: GroupsRepository
) : GetGroupUseCase {

    override suspend fun getGroup(groupId: String): VkGroup {
        return groupsRepository.getGroupById(GroupId(groupId))
            .getOrThrow()
            .let { GroupMapper.mapExtended(it) }
    }
}
