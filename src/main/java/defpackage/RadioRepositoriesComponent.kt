/*
 * Dependency component that gives consumers the favourite, custom and general channel
 * repositories.
 */
package defpackage

interface RadioRepositoriesComponent : BaseComponent {
    fun favouriteChannelsRepository(): FavouriteChannelsRepository
    fun customChannelsRepository(): CustomChannelsRepository
    fun channelRepository(): ChannelRepository
}
