/*
 * Suspending source of friends pages, selected by count and offset, wrapped in ApiResult.
 */
package defpackage

public interface FriendsListSource {
    public suspend fun getFriends(count: Int, offset: Int): ApiResult<FriendResponse>
}
