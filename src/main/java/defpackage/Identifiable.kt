/*
 * Gives users, groups and artists a shared id and display name so they can be handled alike; each
 * nested class copies both values from its wrapped object once, at construction.
 */
package defpackage

interface Identifiable {

    val id: String
    val name: String

    class UserItem(val user: GetUserResult) : Identifiable {
        override val id: String = user.id
        override val name: String = user.firstName + " " + user.lastName
    }

    class GroupItem(val group: MemberInfo) : Identifiable {
        override val id: String = group.id
        override val name: String = group.name
    }

    class ArtistItem(val artist: ArtistSource2) : Identifiable {
        override val id: String = artist.id
        override val name: String = artist.name
    }
}
