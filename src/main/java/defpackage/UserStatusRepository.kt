/*
 * Fetches a user's profile status by id, wrapped in a Result.
 */
package defpackage

internal interface UserStatusRepository {

    suspend fun fetchStatus(userId: String): Result<ProfileApi.Status>
}
