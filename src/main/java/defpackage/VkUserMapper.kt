/*
 * Converts a user API result into a list item, joining first and last name with a space and
 * prefixing the screen name with @.
 */
package defpackage

object VkUserMapper {

    fun map(vkUser: GetUserResult.User): UserListItem.UserItem {
        return UserListItem.UserItem(
            id = vkUser.id,
            name = TextResource.formatList(
                "%s %s", listOf(
                    vkUser.firstName().toTextResource(),
                    vkUser.lastName().toTextResource()
                )
            ),
            screenName = TextResource.format(
                "@%s", vkUser.screenName().toTextResource()
            ),
            photoUrl = vkUser.photo()
        )
    }

}
