/*
 * Declares suspending group operations keyed by GroupId: fetching one group's extended data
 * wrapped in an ApiResponse, and leaving or joining a group.
 */
package com.galnorix.vmp.plugin.vk.data.api.groups

import com.galnorix.vmp.plugin.vk.data.api.common.model.GroupId
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi

interface GroupsRepository {

    suspend fun getGroupById(groupId: GroupId): com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse<GroupApi.Extended>

    suspend fun leave(groupId: GroupId)

    suspend fun join(groupId: GroupId)
}
