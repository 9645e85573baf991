/*
 * Declares a provider registered through CommonProviderCollector that suspends to resolve a
 * playable URL for a media item and can supply primary and alternate notification actions for a
 * track, or none.
 */
package com.galnorix.vmp.player.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.resources.span.string.text.TextResource

interface MusicServiceDataProvider<T> : CommonProviderCollector.Provider {
    fun getActionProvider(): MediaNotificationActionProvider<T>?

    suspend fun provideMediaUrl(mediaItem: T): String?

    interface MediaNotificationActionProvider<T> {
        suspend fun resolveAction(mediaTrack: T): Action?

        suspend fun resolveAlternateAction(mediaTrack: T): Action?

        class Action(val icon: Int, val title: TextResource)
    }
}
