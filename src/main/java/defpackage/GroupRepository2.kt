/*
 * Suspend contract for paging through groups by count and offset, listing one group's items, and
 * joining or leaving a group.
 */
package defpackage

interface GroupRepository2 {
    suspend fun getGroups(
        count: Int,
        offset: Int
    ): PagedResult<GroupItem>?

    suspend fun getGroupItems(
        groupId: GroupId
    ): PagedResult<GroupApi.Item>?

    suspend fun joinGroup(groupId: GroupId)

    suspend fun leaveGroup(groupId: GroupId)
}
