/*
 * Drives a paged list of snippet blocks, each holding tracks, together with the playback and
 * library state shown for them. Pages come from a VkSnippetPagingLoader and are kept twice: as raw
 * blocks in snippetBlocks and as mapped UI blocks in uiBlocks, matched by id. Changes to uiBlocks
 * are published through the state flow. A trailing loading item is added while more pages exist.
 * Player commands and moves to the next block or track are sent as one-shot actions on a buffered
 * channel for the screen to carry out. A track must be selected through onTrackClick before
 * updatePlayedState or onNextClick run.
 */
package com.galnorix.vmp.vk.snippets.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.paging.contentListOrEmpty
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractor
import com.galnorix.vmp.vk.integration.api.usecase.snippets.GetSnippetsUseCase
import com.galnorix.vmp.vk.integration.data.paging.snippet.VkSnippetPagingLoader
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.model.track.isOwnedBy
import com.galnorix.vmp.vk.snippets.ui.di.Dependencies
import com.galnorix.vmp.vk.snippets.ui.screen.mapper.SnippetBlockItemToUiMapper
import com.galnorix.vmp.vk.snippets.ui.screen.mapper.SnippetNavigationToScreen
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.PlayedSnippetItem
import com.galnorix.vmp.vk.snippets.ui.screen.utils.PlayedContentMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VkSnippetsViewModel(
	getSnippetsUseCase: GetSnippetsUseCase,
	private val globalRouter: GlobalRouter,
	private val vkLibraryTrackInteractor: LibraryTrackInteractor,
	private val vkAccountManager: VkAccountManager,
	private val playerContentManager: PlayerContentManager
) : ViewModel() {

	enum class CurrentTrackState {
		LOADING, PLAY, PAUSE
	}

	/**
	 * Set only by onTrackClick. updatePlayedState and onNextClick read it, so they
	 * throw if they run before any track was selected.
	 */
	private lateinit var currentPlayedItem: PlayedSnippetItem

	/**
	 * Lets onLikeClick touch the selection only when one exists, without reading the lateinit
	 * field.
	 */
	private fun hasPlayedItem(): Boolean = this::currentPlayedItem.isInitialized
	private val mutableState: MutableStateFlow<SnippetsScreenState> = MutableStateFlow(
		SnippetsScreenState.Loading
	)
	val state = mutableState.asStateFlow()

	/**
	 * A buffered channel lets the non-suspending trySend calls queue actions while the buffer has
	 * room. receiveAsFlow hands each action to a single collector once.
	 */
	private val actionChannel = Channel<SnippetsScreenAction>(Channel.BUFFERED)
	val actions = actionChannel.receiveAsFlow()

	private val snippetPagingLoader = VkSnippetPagingLoader(getSnippetsUseCase)
	/**
	 * Both lists grow page by page in the same order. The lookup methods below find a raw block
	 * from its UI block by id.
	 */
	private val snippetBlocks = mutableListOf<VkSnippetBlockItem>()
	private val uiBlocks = mutableListOf<ItemSnippetBlockUi>()
	private var currentTrackState: CurrentTrackState = CurrentTrackState.PAUSE

	/**
	 * While the loader reports more pages, a loading item is appended after the blocks. After the
	 * last page, the list ends with the final block.
	 */
	private fun Collection<ItemSnippetBlockUi>.withLoadingItem(): Collection<Any> =
		if (snippetPagingLoader.isHasMore) appendLoading() else this

	private fun logError(error: Throwable) {
		error.printStackTrace()
	}

	private fun showError(error: Throwable) {
		error.printStackTrace()
		mutableState.value = SnippetsScreenState.Error(error)
	}

	private fun emitContent() {
		mutableState.value = SnippetsScreenState.Content(uiBlocks.withLoadingItem().copyToList())
	}

	fun onEndReached() {
		// The guard stops overlapping page requests and calls made after the last page.
		if (!snippetPagingLoader.isLoading && snippetPagingLoader.isHasMore) {
			loadNextSnippets()
		}
	}

	fun loadNextSnippets() {
		// Any failure in the session refresh or the page load replaces the screen with the Error
		// state. onRetryClick simply runs this again.
		viewModelScope.coroutineUnit {
			// A full-screen Loading state is shown only before the first page. Later pages rely on
			// the trailing loading item.
			if(snippetBlocks.isEmpty()) mutableState.value = SnippetsScreenState.Loading

			// The session is refreshed before every page and passed to the mapper for each block
			// in it.
			val currentSession = vkAccountManager.refreshSession()

			// Items that are not snippet blocks are dropped. An empty page appends nothing, but
			// content is still emitted, so the loading item can disappear.
			snippetPagingLoader
				.loadNext()
				.contentListOrEmpty().filterIsInstance<VkSnippetBlockItem>()
				.appendTo(snippetBlocks)
				.map { item -> SnippetBlockItemToUiMapper.mapBlockItem(item, currentSession) }
				.appendTo(uiBlocks)

			emitContent()
		}.launch { showError(it) }
	}

	fun onBackClick(){
		globalRouter.dismissDialog()
	}

	fun onRetryClick(){
		loadNextSnippets()
	}

	fun updatePlayedState(
		isPlayed: Boolean,
		playFromStart: Boolean
	){
		// Marks the selected track in its block as played or not, and whether to play from the
		// start, across all UI blocks.
		val updatedContent = PlayedContentMapper.applyPlayedStateToContent(
			content = uiBlocks,
			blockUi = currentPlayedItem.blockUi,
			trackUi = currentPlayedItem.trackUi,
			isPlayed = isPlayed,
			playFromStart = playFromStart
		)

		// The mapped result is written back into uiBlocks so later lookups and emits see it.
		updatedContent.replaceAllWith(uiBlocks)

		emitContent()
	}

	fun pausePlayback(){
		currentTrackState = CurrentTrackState.PAUSE
		updatePlayedState(false, false)
	}

	fun startPlayback(fromStart: Boolean){
		// The shared player is paused before the snippet is marked as playing.
		playerContentManager.pause()
		currentTrackState = CurrentTrackState.PLAY
		updatePlayedState(true, fromStart)
	}

	fun onTrackClick(
		blockUi: ItemSnippetBlockUi,
		trackUi: ItemSnippetBlockTrackUi,
		byClick: Boolean
	){
		// Both lookups throw NoSuchElementException when the id is not in the loaded data.
		val block = findBlockItem(blockUi)
		val track = findTrack(trackUi, block)
		val newPlayedItem = PlayedSnippetItem(
			track = track,
			block = block,
			blockUi = blockUi,
			trackUi = trackUi
		)

		//Нажатие одного и того же элемента
		if(this::currentPlayedItem.isInitialized && newPlayedItem == currentPlayedItem){
			// Only a real click toggles the player for the same item. A call with byClick false
			// changes nothing but the stored reference.
			if(byClick) actionChannel.trySend(SnippetsScreenAction.ChangePlayerState(
				action = SnippetsScreenAction.ChangePlayerState.Action.REVERSE
			))

			currentPlayedItem = newPlayedItem
			return
		}

		//Смена текущего трека
		actionChannel.trySend(SnippetsScreenAction.ChangeCurrentPlayedItem(
			url = track.source.url ?: "",
			durationUs = track.duration * 1000000L
		))
		// The action above turns duration into microseconds, so 30 becomes 30,000,000, and a
		// missing url becomes an empty string. PLAY is queued after it so the new source is set
		// before playback starts.
		actionChannel.trySend(SnippetsScreenAction.ChangePlayerState(
			action = SnippetsScreenAction.ChangePlayerState.Action.PLAY
		))

		currentPlayedItem = newPlayedItem
	}

	fun markLoading(){
		currentTrackState = CurrentTrackState.LOADING
	}

	fun findBlockItem(blockUi: ItemSnippetBlockUi): VkSnippetBlockItem {
		// Throws if no loaded block has this id.
		return snippetBlocks.first { it.id == blockUi.id }
	}

	fun findTrack(
		trackUi: ItemSnippetBlockTrackUi,
		block: VkSnippetBlockItem
    ): VkTrackRemote {
		// Tracks are matched on remoteId against the UI trackId.
		return block.items.first { it.remoteId == trackUi.trackId }
	}

	fun onNextClick(){
		val playedItem = currentPlayedItem
		// When the played track is the last item of its block, next moves to the next block;
		// otherwise it moves to the next track. This throws if the block has no items.
		if(playedItem.block.items.last().fullId == playedItem.track.fullId){
			actionChannel.trySend(SnippetsScreenAction.SwitchToNextSnippetBlock())
		} else {
			actionChannel.trySend(SnippetsScreenAction.SwitchToNextSnippetTrack())
		}
	}

	fun onLikeClick(blockUi: ItemSnippetBlockUi, trackUi: ItemSnippetBlockTrackUi) {
		// These lookups run before the coroutine, so unknown ids throw in the caller instead of
		// being logged.
		val block = findBlockItem(blockUi)
		val track = findTrack(trackUi, block)

		viewModelScope.coroutineUnit {
			val session = vkAccountManager.refreshSession()
			// The returned track replaces the old one, matched by fullId, in a copied block.
			val updatedTrack = vkLibraryTrackInteractor.interactWithState(track)

			val updatedBlock = block.copy(
				items = block.items.map {
					if(it.fullId == track.fullId) updatedTrack else it
				}
			)

			snippetBlocks.map {
				if(it.id == block.id) updatedBlock else it
			}.replaceAllWith(snippetBlocks)

			uiBlocks.map {
				if(it.id == blockUi.id){
					it.copy(
						items = it.items.map { trackItem ->
							if(trackItem.trackId == trackUi.trackId){
								// isAdded comes from whether the session owns the updated track.
								// trackId is taken from the updated track so later findTrack calls
								// match it.
								trackItem.copy(
									isAdded = updatedTrack.isOwnedBy(session),
									trackId = updatedTrack.remoteId
								)
							} else trackItem
						},
						progressData = if(hasPlayedItem() && currentPlayedItem.block.id == block.id){
							if(it.progressData.state == ItemSnippetBlockUi.ProgressData.State.PLAY_FROM_START){
								it.progressData.copy(
									state = ItemSnippetBlockUi.ProgressData.State.PLAY
								)
							} else it.progressData
						} else it.progressData
					)
				} else it
			}.replaceAllWith(uiBlocks)

			// The selection is rebuilt from the new objects. Otherwise the == check in
			// onTrackClick would treat the liked track as a different item and restart it.
			if(
				hasPlayedItem() &&
				currentPlayedItem.block.id == block.id &&
				currentPlayedItem.track.fullId == track.fullId
			){
				val newUiBlock = uiBlocks.first { uiBlock -> uiBlock.id == updatedBlock.id }
				val newTrackUi = newUiBlock.items.first { uiTrack ->
					uiTrack.trackId == updatedTrack.remoteId
				}

				currentPlayedItem = PlayedSnippetItem(updatedBlock, updatedTrack, newUiBlock, newTrackUi)
			}

			emitContent()
		}.launch { logError(it) }
	}

	fun onBlockClick(blockUi: ItemSnippetBlockUi) {
		// When toDirection gives null for a block, the click does nothing.
		val navigation = findBlockItem(blockUi).let(SnippetNavigationToScreen::toDirection)

		if(navigation != null)
			globalRouter.navigateTo(navigation)
	}

	class Factory : ViewModelProvider.Factory {
		/**
		 * modelClass is ignored: this factory always builds VkSnippetsViewModel and casts it
		 * unchecked.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			val dependencies = Dependencies

			@Suppress("UNCHECKED_CAST")
			return VkSnippetsViewModel(
				getSnippetsUseCase = dependencies.snippetsUseCase,
				globalRouter = dependencies.router,
				vkAccountManager = dependencies.accountManager,
				vkLibraryTrackInteractor = VkIntegrationDIComponentHolder.component.libraryTrackInteractor,
				playerContentManager = CommonPlayerComponentHolder.component.playerContentManager

			) as T
		}
	}
}
