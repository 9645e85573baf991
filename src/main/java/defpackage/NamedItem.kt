/*
 * Sealed interface that gives artists, users and groups one shared display name.
 */
package defpackage

sealed interface NamedItem {
    val name: String

    class ArtistItem(val artist: ArtistInfoApi) : NamedItem {
        override val name = artist.name
    }

    class UserItem(val user: UserApi.User) : NamedItem {
        /**
         * A user with first name "A" and last name "B" gets the name "A B".
         */
        override val name = "${user.firstName} ${user.lastName}"
    }

    class GroupItem(val group: GroupApi.Group) : NamedItem {
        override val name = group.name
    }
}
