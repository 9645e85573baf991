/*
 * Supplies lists of artists, groups and profiles; the Empty companion holds an empty list of each
 * kind.
 */
package defpackage

interface ItemsProvider {
    fun artists(): List<ArtistInfoApi>
    fun groups(): List<GroupApi.Item>
    fun profiles(): List<ProfileApi.Item>

    companion object Empty {
        val artists: List<ArtistInfoApi> = emptyList()
        val groups: List<GroupApi.Item> = emptyList()
        val profiles: List<ProfileApi.Item> = emptyList()
    }
}
