/*
 * Suspending lookup of a group entry by its id, which may return null.
 */
package defpackage

internal interface GroupRepository {
    suspend fun getByGroupId(groupId: String): MemberInfo.GroupEntry?
}
