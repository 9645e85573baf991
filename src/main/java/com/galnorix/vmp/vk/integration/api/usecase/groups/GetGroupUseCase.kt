/*
 * Declares fetching a single group as a VkGroup by its string id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.groups

import com.galnorix.vmp.vk.integration.model.VkGroup

interface GetGroupUseCase {

    suspend fun getGroup(groupId: String): VkGroup
}
