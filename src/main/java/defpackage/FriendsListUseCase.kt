/*
 * Fetches a friends page from the source with the same count and offset, then maps the result's
 * value through toVkFriend.
 */
package defpackage

public class FriendsListUseCase(public val friendsRepository: FriendsListSource) : VkGetFriendsListUseCase {
    public override suspend fun invoke(count: Int, offset: Int): ApiResult<VkFriend> =
        friendsRepository.getFriends(count, offset).map { it.toVkFriend() }
}
