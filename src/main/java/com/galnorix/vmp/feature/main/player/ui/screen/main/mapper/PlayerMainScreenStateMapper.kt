/*
 * Builds the main player screen state for one track. It combines the player queue and the play,
 * repeat-one and shuffle flags read from PlayerContentManager with a primary-action icon found
 * through the adapter collector and the output of the helper mappers for media data and queue
 * position. loadScreenState is the entry point, and the other members convert single fields for
 * it. The mapper keeps no state of its own, so every call reads the player again.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main.mapper

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerCollectionInfo
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainActionState
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainScreenState
import com.galnorix.vmp.feature.main.player.ui.screen.mapper.MediaToPlayerDataUiMapper
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.awaitIsPlayed
import com.galnorix.vmp.player.api.awaitIsRepeatOne
import com.galnorix.vmp.player.api.awaitIsShuffle
import com.galnorix.vmp.player.api.getMediaList

/**
 * Маппер, ответственный за формирование модели основного экрана плеера.
 */
internal class PlayerMainScreenStateMapper(
    private val playerContentManager: PlayerContentManager,
    private val mediaToUiAdapterCollector: MainPlayerMediaTrackToUiAdapterCollector
) {

	/**
	 * Only radio tracks get channel info, so for any other track the screen gets null here. A
	 * missing station image becomes an empty string via orEmpty rather than null.
	 */
	private fun toRadioChannelInfo(mediaTrack: MediaTrack): PlayerMainScreenState.RadioChannelInfo? {
		return when (mediaTrack) {
			is RadioMediaTrack -> {
				PlayerMainScreenState.RadioChannelInfo(
					title = mediaTrack.title.stringToTextResource(),
					image = mediaTrack.stationInfo.image.orEmpty(),
					color = mediaTrack.stationInfo.color,
				)
			}

			else -> null
		}
	}

	/**
	 * Создаёт упрощённое состояние действия.
	 */
	fun Boolean.toActionState(): PlayerMainActionState.Simple {
		// Maps a player flag to a two-way action state, where true gives ACTIVE and false gives
		// INACTIVE. It is used for both the repeat-one and shuffle buttons.
		return if (this) {
			PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.ACTIVE)
		} else {
			PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE)
		}
	}

	/**
	 * Формирует полное состояние основного экрана плеера.
	 */
	suspend fun loadScreenState(
		currentTrack: MediaTrack,
		collectionInfo: MainPlayerCollectionInfo?,
		clickableOwnerName: Boolean,
		lyricsAvailable: Boolean,
	): PlayerMainScreenState {
		// Очередь воспроизведения
		val trackList = playerContentManager.getMediaList()

		// The playback preferences button is always built as INACTIVE here, whatever the track or
		// player state.
		val donationAction = PlayerMainActionState.Simple(
			state = PlayerMainActionState.Simple.State.INACTIVE
		)

		// This is null when the track has no provider, the provider has no primary-action
		// provider, or no action is returned for the track.
		val primaryAction = mapPrimaryAction(currentTrack)

		// Lyrics never start ACTIVE from this mapper. They are INACTIVE when lyrics are available,
		// so the button can be tapped, and DISABLED otherwise.
		val lyricsAction = PlayerMainActionState.Simple(
			state = if (lyricsAvailable) {
				PlayerMainActionState.Simple.State.INACTIVE
			} else {
				PlayerMainActionState.Simple.State.DISABLED
			}
		)

		// Track metadata for display is delegated to the shared mapper, and queue position is
		// handled by PlayerMainQueueInfoMapper below.
		val dataUiState = MediaToPlayerDataUiMapper.map(currentTrack)

		// Информация об очереди воспроизведения
		val queueInfo = PlayerMainQueueInfoMapper.createQueueInfo(
			currentTrack = currentTrack,
			trackList = trackList!!
		)

		// Информация альбома/плейлиста
		val collectionInfoUi = collectionInfo?.let { toCollectionInfo(it) }

		// Radio tracks fill radioChannelInfo, and other tracks leave it null.
		val radioChannelInfo = toRadioChannelInfo(currentTrack)
		// The three player flags are awaited one after another, after the rest of the state is
		// built. The result reflects the player at the moment each await returns.
		val isPlaying = playerContentManager.awaitIsPlayed()
		val isRepeatOne = playerContentManager.awaitIsRepeatOne().toActionState()
		val isShuffle = playerContentManager.awaitIsShuffle().toActionState()
		return PlayerMainScreenState(
			mediaDataUi = dataUiState,
			queueInfoText = queueInfo,
			clickableOwnerName = clickableOwnerName,
			collectionInfo = collectionInfoUi,
			radioChannelInfo = radioChannelInfo,
			isPlaying = isPlaying,
			primaryAction = primaryAction,
			repeatOneState = isRepeatOne,
			shuffleState = isShuffle,
			lyricsState = lyricsAction,
			playbackPreferencesState = donationAction,
		)
	}

	/**
	 * Copies the title and text unchanged. loadScreenState calls this only when collection info is
	 * non-null.
	 */
	fun toCollectionInfo(collectionInfo: MainPlayerCollectionInfo): PlayerMainScreenState.CollectionInfo {
		return PlayerMainScreenState.CollectionInfo(
			collectionTitle = collectionInfo.title,
			collectionText = collectionInfo.text,
		)
	}

	/**
	 * Walks a chain of three nullable lookups and stops at the first null, so each level may be
	 * absent without an error.
	 */
	private suspend fun mapPrimaryAction(track: MediaTrack): DrawableResource? {
		val provider = mediaToUiAdapterCollector.findProvider(track) ?: return null
		val primaryActionProvider = provider.primaryActionProvider ?: return null
		val primaryAction = primaryActionProvider.getPrimaryAction(track) ?: return null

		return primaryAction.icon
	}
}
