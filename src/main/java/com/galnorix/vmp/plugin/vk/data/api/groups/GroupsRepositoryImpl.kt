/*
 * Implements GroupsRepository by posting form-encoded requests to named API methods through the
 * client provided by NetworkClientProvider. Each call takes the first client emitted by
 * apiClientFlow, so it suspends until one is emitted. getGroupById decodes a GroupsApi wrapper and
 * narrows it to a single group, while leave and join send their request and return nothing.
 */
package com.galnorix.vmp.plugin.vk.data.api.groups

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.common.model.GroupId
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupsApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map
import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class GroupsRepositoryImpl internal constructor(
    private val clientProvider: NetworkClientProvider,
) : GroupsRepository {

    private companion object {
        const val METHOD_GET_BY_ID = "groups.getById"
        const val METHOD_LEAVE = "groups.leave"
        const val METHOD_JOIN = "groups.join"

        const val PARAM_GROUP_ID = "group_id"
        const val PARAM_GROUP_IDS = "group_ids"
        const val PARAM_FIELDS = "fields"

        /**
         * Extra fields requested by getGroupById; joinToString uses its default ", " separator, so
         * the sent value is "counters, cover, activity, members_count".
         */
        val FIELDS = listOf(
            "counters",
            "cover",
            "activity",
            "members_count",
        )
    }

    override suspend fun getGroupById(
        groupId: GroupId,
    ): ApiResponse<GroupApi.Extended> {
        val params = mapOf(
            PARAM_GROUP_IDS to groupId.value,
            PARAM_FIELDS to FIELDS.joinToString(),
        )
        // The body is decoded as a GroupsApi list and then mapped to its first group; if that
        // lambda runs on an empty groups list, first() throws NoSuchElementException.
        return clientProvider.apiClientFlow.first().post(METHOD_GET_BY_ID) {
            setFormBody(params)
        }.body<ApiResponse<GroupsApi>>()
            .map { it.groups.first() }
    }

    override suspend fun leave(
        groupId: GroupId,
    ) {
        val params = mapOf(
            PARAM_GROUP_ID to groupId.value,
        )
        // The response is neither read nor returned, so callers get Unit once the post completes.
        clientProvider.apiClientFlow.first().post(METHOD_LEAVE) {
            setFormBody(params)
        }
    }

    override suspend fun join(
        groupId: GroupId,
    ) {
        val params = mapOf(
            PARAM_GROUP_ID to groupId.value,
        )
        clientProvider.apiClientFlow.first().post(METHOD_JOIN) {
            setFormBody(params)
        }
    }
}
