package com.galnorix.vmp.vk.integration.ui.handler.ui.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlockPaginated
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Обработчик кликов для блоков из VK.
 * Поддерживает специфическую логику VK: пагинацию и передачу треков блока в обработчик клика.
 */
class VkTrackListBlockClickHandler(
    private val blocksProvider: () -> List<VkCatalogBlock>,
    private var screenTitleProvider: (() -> TextResource)?
) : CommonTrackListBlockClickListener {

    /**
     * All menu-click dialogs launch in this scope, so they run on an IO thread rather than the
     * caller's. The scope lives as long as this handler.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Устанавливает провайдер заголовка экрана для последующей передачи в ShowMore
     */
    fun setScreenTitleProvider(provider: (() -> TextResource)?) {
        // The provider is read at each "Show all" click, so a replacement takes effect on the next
        // click. Null means no title is passed to ShowMore.
        screenTitleProvider = provider
    }

    override fun onEvent(event: CommonTrackListBlockClickListener.Event) {
        when (event) {
            is CommonTrackListBlockClickListener.Event.ShowAllClick ->
                handleShowAllClick(event.block)

            is CommonTrackListBlockClickListener.Event.TrackClick ->
                handleTrackClick(event.track, event.block)

            is CommonTrackListBlockClickListener.Event.TrackLongClick -> {
                // VK не использует долгое нажатие для треков в блоке
            }

            is CommonTrackListBlockClickListener.Event.TrackMenuClick ->
                handleTrackMenuClick(event.track, event.block)
        }
    }

    /**
     * Обрабатывает клик "Показать все".
     * Находит блок с пагинацией и открывает его через ShowMore обработчик.
     *
     * @param blockUi UI-представление блока из которого пришла команда
     */
    private fun handleShowAllClick(blockUi: ItemCommonContentBlockUi) {
        val blocks = blocksProvider()
        // Both the id and the paginated type must match. A block with this id that is not
        // paginated is skipped, and the click does nothing.
        val block = blocks.firstOrNull {
            it.id == blockUi.itemId && it is VkCatalogBlockPaginated
        } as? VkCatalogBlockPaginated

        if (block != null) {
            // Передаёт заголовок экрана, если провайдер задан
            VkCatalogBlockShowMoreClickHandler.showMore(block, screenTitleProvider?.invoke())
        }
    }

    /**
     * Обрабатывает клик по треку в блоке.
     * Передаёт нажатый трек вместе со всем списком треков блока в обработчик клика.
     *
     * @param trackUi UI-представление нажатого трека
     * @param blockUi UI-представление блока-контейнера
     */
    fun handleTrackClick(trackUi: ItemTrackUi, blockUi: ItemCommonContentBlockUi) {
        // The provider is queried on every click, so the current block list is searched. If the
        // block is gone, the click is ignored.
        val trackListBlock = findTrackListBlock(blockUi.itemId) ?: return

        val allTracks = trackListBlock.trackList
        // The track is matched by remote id against uiId. With duplicates the first one wins, and
        // with no match nothing happens.
        val clickedTrack = allTracks.firstOrNull { it.remoteId == trackUi.uiId } ?: return

        // Передает список из блока вместе с нажатым треком
        VkTrackItemClickHandler.handleClick(clickedTrack, trackUi.isLocal, trackListBlock.trackList)
    }

    /**
     * Обрабатывает клик по кнопке "..." у трека.
     * Выполняется асинхронно.
     */
    fun handleTrackMenuClick(trackUi: ItemTrackUi, blockUi: ItemCommonContentBlockUi) {
        val trackListBlock = findTrackListBlock(blockUi.itemId) ?: return
        // The lookup runs synchronously on the calling thread; only the dialog is launched
        // asynchronously.
        val track = trackListBlock.trackList.firstOrNull { it.remoteId == trackUi.uiId } ?: return

        scope.launch {
            VkTrackMoreClickHandler.showTrackMoreDialog(
                track,
                trackUi.isLocal,
                section = VkTrackContentDialogFacade.Section.OTHER
            )
        }
    }

    // === Вспомогательные методы для работы с VK блоками ===

    /**
     * Находит блок с треками по ID в списке, полученном от провайдера
     */
    fun findTrackListBlock(blockId: String): VkTrackListCatalogBlock? =
        blocksProvider().firstOrNull {
            // An id match alone is not enough: blocks of other types with the same id are skipped.
            it.id == blockId && it is VkTrackListCatalogBlock
        } as? VkTrackListCatalogBlock

}
