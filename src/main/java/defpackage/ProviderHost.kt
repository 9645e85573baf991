/*
 * Exposes app-wide services and the context as interface properties whose default getters read
 * them from global holders. An implementer such as the empty Impl gets every one without wiring.
 * Nothing is stored, so each read goes back to the holder and returns what it holds at that
 * moment.
 */
package defpackage

import android.content.Context

interface ProviderHost {
    val resultsHandler: ResultsHandler
        get() = ServiceLocator.instance.resultsHandler
    val mediaFileStore: MediaFileStore
        get() = StateTypeAdapter.instance.get().mediaFileStore
    val queuePresenter: QueuePresenter
        get() = DefaultConfigFactory.instance.get().queuePresenter
    val globalRouter: GlobalRouter
        get() = ServiceLocator.instance.globalRouter
    val favouriteChannelsRepository: ChannelRepository2
        get() = ChannelsHolder.instance.get().favouriteChannelsRepository
    val customChannelsRepository: CustomChannelsRepository
        get() = ChannelsHolder.instance.get().customChannelsRepository
    val channelRepository: ChannelRepository
        get() = ChannelsHolder.instance.get().channelRepository
    val context: Context
        get() = InfinityAdapterHolder.instance.get().context

    class Impl : ProviderHost
}
