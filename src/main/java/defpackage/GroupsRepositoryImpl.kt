/*
 * Implements group operations by posting parameter maps to remote API methods through the first
 * client the provider's flow emits. The list and by-id lookups request extended data with a
 * comma-joined field list and decode the response body. The by-id result is narrowed to the first
 * returned group. Join and leave send only the group id and ignore the response.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class GroupsRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
): GroupRepository2 {

    override suspend fun getGroupsList(
        count: Int,
        offset: Int
    ): ApiResponse<GroupsListApi> {
        val fields = ApiFields.Group
            .listFields()
            .joinToString(",")
        val body = mapOf(
            "count" to count.toString(),
            "offset" to offset.toString(),
            "fields" to fields,
            "extended" to "1"
        )
        // Each call waits for the first client the flow emits, so it suspends until the provider
        // emits one.
        return networkClientProvider.client()
            .first()
            .post("groups.get") {
                params(body)
            }
            .body<ApiResponse<GroupsListApi>>()
    }

    override suspend fun getGroupById(groupId: GroupId): ApiResponse<GroupApi.Detailed?> {
        val fields = ApiFields.Group
            .detailedFields()
            .joinToString(",")
        val body = mapOf(
            "group_ids" to groupId.groupId.toString(),
            "fields" to fields,
            "extended" to "1"
        )
        val response = networkClientProvider.client()
            .first()
            .post("groups.getById") {
                params(body)
            }
            .body<ApiResponse<out DetailedGroupsApi>>()

        // An empty groups list gives null inside the mapped response instead of failing.
        return GroupsMapper.map(response) { detailedGroupsApi ->
            detailedGroupsApi.groups.firstOrNull() as GroupApi.Detailed?
        }
    }

    override suspend fun join(groupId: GroupId) {
        val body = mapOf("group_id" to groupId.groupId.toString())
        networkClientProvider.client()
            .first()
            .post("groups.join") {
                params(body)
            }
    }

    override suspend fun leave(groupId: GroupId) {
        val body = mapOf("group_id" to groupId.groupId.toString())
        networkClientProvider.client()
            .first()
            .post("groups.leave") {
                params(body)
            }
    }
}
