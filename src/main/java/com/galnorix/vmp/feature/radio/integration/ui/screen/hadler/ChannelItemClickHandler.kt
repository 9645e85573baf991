/*
 * Turns user actions on a radio channel into player or navigation calls. For the player actions,
 * each channel is first converted to a media item through the mapper and then handed to the player
 * content manager. Opening details instead copies the channel's fields into a direction that the
 * global router navigates to. The class keeps no state of its own.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.hadler

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioChannelDetailsDirection
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.addToQueueEnd
import com.galnorix.vmp.player.api.playNext

class ChannelItemClickHandler(
    private val router: GlobalRouter,
    private val playerContentManager: PlayerContentManager,
    private val channelToMediaItemMapper: RadioChannelToMediaItemMapper
) {

    /**
     * Воспроизвести радиоканал на перед остальным
     */
    suspend fun playChannel(channel: RadioChannelInfo) {
        // The channel becomes one media item, which is placed ahead of the rest of the queue.
        playerContentManager.playNext(channelToMediaItemMapper.toMediaItem(channel))
    }

    /**
     * Открывает страницу с подробной информацией о радиоканале
     */
    fun openChannelDetails(channel: RadioChannelInfo) {
        // Only the image field is renamed here, to imageUrl; every other argument copies the
        // channel property of the same name.
        val direction = RadioChannelDetailsDirection(
            id = channel.id,
            stationId = channel.stationId,
            title = channel.title,
            stationName = channel.stationName,
            description = channel.description,
            imageUrl = channel.image,
            color = channel.color,
            hasOnAir = channel.hasOnAir,
            hasHistory = channel.hasHistory
        )
        router.navigateTo(direction)
    }

    /**
     * Добавляет радиоканал в конец очереди.
     */
    suspend fun enqueueChannel(channel: RadioChannelInfo) {
        playerContentManager.addToQueueEnd(channelToMediaItemMapper.toMediaItem(channel))
    }

    /**
     * Обновляет очередь воспроизведения соответствующими медиа
     * и начинает воспроизведение нажатой медиа.
     * Если список пуст, очередь состоит только из нажатого канала.
     */
    fun playChannels(
        channel: RadioChannelInfo,
        channelList: List<RadioChannelInfo> = emptyList()
    ) {
        // The clicked channel is mapped twice: once inside the queue list and once as the second
        // argument. For example, with [A, B, C] and B clicked, the queue is A, B, C and B is
        // passed separately. With an empty list, the queue is just B.
        playerContentManager.updateQueue(
            channelList.ifEmpty { channel.singletonList() }.map {
                channelToMediaItemMapper.toMediaItem(it)
            },
            channelToMediaItemMapper.toMediaItem(channel)
        )
    }
}
