package com.galnorix.vmp.vk.integration.api.usecase.groups

import com.galnorix.vmp.vk.integration.model.Group

interface GetGroupUseCase {

    /**
     * This returns a mapped group or throws, never null.
     */
    suspend fun getGroup(groupId: String): Group
}
