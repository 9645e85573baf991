/*
 * Exposes the groups and profiles of a catalog response to item mapping. The artist list is always
 * empty, whatever the response holds.
 */
package defpackage

class PlaylistItemsProvider(response: CatalogSectionResponseApi) : ItemsProvider {

    private val groupList: List<GroupApi.Group> = response.groups
    private val artistList: List<ArtistInfoApi> = emptyList()
    private val profileList: List<ProfileApi.Profile> = response.profiles

    override fun groups(): List<GroupApi.Group> = groupList

    override fun artists() = artistList

    override fun profiles() = profileList
}
