package com.galnorix.vmp.vk.library.ui.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.refill
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.navigation.LocalMediaScreenDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.paging.api.LoadEvent
import com.galnorix.vmp.common.paging.api.PageEvent
import com.galnorix.vmp.common.paging.api.Pager
import com.galnorix.vmp.common.paging.api.PagingConfig
import com.galnorix.vmp.common.paging.api.PagingData
import com.galnorix.vmp.common.paging.api.isFirstPage
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionEvent
import com.galnorix.vmp.common.ui.components.selection.ext.applySelectionIfSelectable
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.ext.updateForUiItem
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkReorderLibraryTrackUseCase
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.model.VkLibraryPage
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem
import com.galnorix.vmp.vk.integration.model.library.VkLibraryControlData
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkShuffleTrackListClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.selection.VkTrackMultiSelectionControllerFacade
import com.galnorix.vmp.vk.integration.ui.handler.ui.VkTrackListItemClickHandler
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi
import com.galnorix.vmp.vk.library.ui.data.VkLibraryPagingDataSource
import com.galnorix.vmp.vk.library.ui.screen.handler.LibraryBlockClickHandler
import com.galnorix.vmp.vk.library.ui.screen.handler.LibraryStateHandler
import com.galnorix.vmp.vk.library.ui.screen.handler.LibraryTrackReorderingHandler
import com.galnorix.vmp.vk.library.ui.screen.mapper.LibraryContentToUiMapper
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * [ViewModel] для управления состоянием музыкальной библиотеки пользователя.
 *
 * Отвечает за:
 * - Загрузку и отображение страниц данных библиотеки
 * - Управление состоянием воспроизведения текущего трека
 * - Обработку пользовательских взаимодействий (клики, выбор, изменение порядка)
 * - Обновление элементов при изменениях локальных медиафайлов
 *
 * @property getControlDataUseCase UseCase для получения контрольных данных библиотеки (хеши для изменения порядка)
 * @property router Роутер для навигации по экрану
 * @property pagingDataSource Источник данных для постраничной загрузки
 * @property reorderTrackUseCase UseCase для изменения порядка трека в библиотеке
 * @property stateNotifier Источник изменений состояния библиотеки
 * @property localTrackStateHandler Обработчик изменений состояния локальных треков
 * @property localMediaProvider Поставщик данных о локальных медиафайлах устройства
 */
internal class VkLibraryViewModel(
    private val getControlDataUseCase: VkGetLibraryControlDataUseCase,
    private val router: GlobalRouter,
    private val pagingDataSource: VkLibraryPagingDataSource,
    private val reorderTrackUseCase: VkReorderLibraryTrackUseCase,
    private val stateNotifier: LibraryStateNotifier,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val localMediaProvider: LocalMediaProvider,
) : MvvmViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * The screen starts in Loading until the first content, or an error with nothing loaded.
     */
    private val mutableUiState = MutableStateFlow<VkLibraryScreenState>(VkLibraryScreenState.Loading)

    /**
     * Текущее состояние UI экрана библиотеки.
     * Может быть Loading, Content или Error.
     * Используется для отображения соответствующего состояния интерфейса.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * A default Channel is rendezvous, so send suspends until the UI collects the effect.
     * receiveAsFlow delivers each effect to one collector only.
     */
    private val effects = Channel<VkLibraryScreenEffect>()

    /**
     * Поток одноразовых эффектов для UI (например, изменение позиции в списке при перетаскивании).
     */
    val effectFlow = effects.receiveAsFlow()

    /**
     * Пейджер для постраничной загрузки данных библиотеки.
     * Использует [VkLibraryPagingDataSource] как источник данных.
     */
    private val pager = Pager(PagingConfig(initialKey = START_PAGE_KEY)) { pagingDataSource }

    /**
     * Исходные данные библиотеки, сгруппированные по страницам.
     * Каждый элемент - список элементов одной страницы из API.
     */
    private val libraryItems: MutableList<MutableList<VkLibraryItem>> = mutableListOf()

    /**
     * UI-представления библиотечных данных, сгруппированные по страницам.
     * Получаются маппингом из [libraryItems] через [contentMapper].
     */
    private val uiItems: MutableList<MutableList<BaseListItem>> = mutableListOf()

    /**
     * Текущее отображаемое содержимое списка (все страницы + состояние загрузки).
     * Это то, что показывается в UI. Включает в себя возможный лоадер в конце списка.
     */
    private var displayedItems: MutableList<BaseListItem> = mutableListOf()

    /**
     * Применяет изменения состояния библиотеки, приходящие извне, к её элементам.
     */
    private val stateHandler = LibraryStateHandler { libraryItems }

    /**
     * Обработчик изменения порядка треков перетаскиванием элементов в списке.
     */
    private val reorderingHandler = LibraryTrackReorderingHandler(
        loadedContent = { libraryItems },
        uiPagedContent = { uiItems },
        uiItems = { displayedItems },
        onReorderingEnd = ::handleTrackItemReorderingEnd,
    )

    private var controlData: VkLibraryControlData? = null
    private val contentMapper = LibraryContentToUiMapper(localMediaProvider)

    /**
     * Фасад для управления multi-selection состоянием треков в списке.
     * Отвечает за выбор/отмену выбора треков для массовых операций.
     */
    val selectionFacade = VkTrackMultiSelectionControllerFacade(
        allTrackList = { tracks },
        onSelectionChanged = { emitContentState() },
    )

    /**
     * Обработчик кликов на элементы треков.
     */
    val trackClickHandler = VkTrackListItemClickHandler(
        contentList = { tracks },
        section = VkTrackContentDialogFacade.Section.LIBRARY,
        onMenuActionSelected = ::handleTrackMenuClick,
        scope = viewModelScope,
        multiSelectionController = selectionFacade.controller,
    )

    /**
     * Обработчик кликов на блоки библиотеки.
     */
    val blockClickHandler = LibraryBlockClickHandler(router) { libraryItems.flatten() }

    /**
     * This is rebuilt on every access from the flattened pages. It keeps display order and
     * contains only track items.
     */
    private val tracks: List<VkTrackRemote>
        get() = libraryItems.flatten().filterIsInstance<VkLibraryItem.Track>().map { trackItem -> trackItem.track }

    init {
        viewModelScope.launch {
            launch {
                trackState.collectLatest {
                    // Playback changes only redraw once at least one track is loaded. A library
                    // holding only blocks is not re-emitted on track changes.
                    if (tracks.isNotEmpty()) emitContentState()
                }
            }
            launch {
                pager.flow.collect(::handlePagingData)
            }
        }
        // The provider reads uiItems lazily, so setting it before any page loads is fine.
        updateSelectionItems()
        subscribeToData()
        observeLocalTrackChanges()
        refresh()
    }

    private fun subscribeToData() {
        viewModelScope.launch {
            stateNotifier.state.collectLatest { notifierState ->
                stateHandler.applyState(notifierState).map { it.toMutableList() }.replaceAllWith(libraryItems)
                // Each library page is remapped at the same index in uiItems, so uiItems must
                // already hold at least as many pages as libraryItems. Only page 0 gets a title,
                // matching isFirstPage in handleSuccessEventItems.
                libraryItems.forEachIndexed { index, pageItems ->
                    uiItems[index] = contentMapper(
                        libraryItems = pageItems,
                        isFirstChunk = index == 0,
                    ).toMutableList()
                }
                // The selection provider is set again after the data changes.
                updateSelectionItems()
                emitContentState()
            }
        }
    }

    /**
     * Добавляет индикатор загрузки в конец списка, если есть доступные страницы.
     *
     * @param items Текущие элементы списка для отображения
     * @return Список с индикатором загрузки, если это нужно; иначе исходный список
     */
    private fun applyLoadingPlaceholder(items: Collection<BaseListItem>): Collection<BaseListItem> =
        if (pager.hasPages()) items.appendLoading() as Collection<BaseListItem> else items

    /**
     * Обрабатывает события пейджинга от [pager], распределяя их по соответствующим хендлерам.
     * Включает состояния: Loading, Success, Error.
     *
     * @param pagingData Пейджинговые данные с информацией о текущей странице
     */
    private suspend fun handlePagingData(pagingData: PagingData<CacheFirstFetchResult<VkLibraryPage>>) {
        // Empty leaves the current state untouched. Page-level errors are only logged and do not
        // change the screen.
        when (val pageEvent = pagingData.event) {
            is PageEvent.Loading -> mutableUiState.emit(VkLibraryScreenState.Loading)
            is PageEvent.Empty -> Unit
            is PageEvent.Success -> handleSuccessEvent(
                item = pageEvent.page.data,
                event = pageEvent,
            )
            is PageEvent.Error -> {
                pageEvent.error.printStackTrace()
            }
        }
    }

    /**
     * Показывает на треке иконку перемещения для редактирования порядка треков.
     *
     * @param vkTrack Трек, который готов к перемещению (будет показана иконка drag-and-drop)
     */
    private fun showTrackReorderButton(vkTrack: VkTrackRemote) {
        setMoveIconShown(vkTrack, show = true)
    }

    private fun sendEffect(effect: VkLibraryScreenEffect) {
        // The send is launched so callers such as drag handling are not held up while the UI is
        // not collecting.
        viewModelScope.launch {
            effects.send(effect)
        }
    }

    /**
     * Обновляет визуальное состояние трека для отображения или скрытия иконки перетаскивания.
     * Вызывается при выборе перемещения в меню трека (иконка появляется) и по окончании перетаскивания (иконка исчезает).
     *
     * @param vkTrack Трек, визуальное состояние которого нужно обновить
     * @param show `true` для отображения иконки, `false` для скрытия
     */
    private fun setMoveIconShown(vkTrack: VkTrackRemote, show: Boolean) {
        // A row is matched by its uiId against the track's remote id. Every row with that id in
        // any page is updated.
        val updatedUiItems = uiItems.map { pageItems ->
            pageItems.map { item ->
                if (item is VkItemTrackUi && item.uiId == vkTrack.remoteId) {
                    item.copy(showMoveIcon = show)
                } else {
                    item
                }
            }.toMutableList()
        }.toMutableList()
        uiItems.refill(updatedUiItems)
        emitContentState()
    }

    /**
     * Обновляет состояние контента экрана со всеми актуальными данными.
     * Объединяет данные из uiItems, преобразует их через updateForUiItem, применяет состояние выделения,
     * добавляет индикатор загрузки (если нужно) и отправляет обновленное состояние в mutableUiState.
     */
    private fun emitContentState() {
        // Before the first page arrives, this keeps the Loading or Error state instead of showing
        // an empty list.
        if (uiItems.isEmpty()) return

        // Playback state and selection are folded into each item and written back into uiItems.
        // Later emits and the selection provider see the updated items.
        val updatedUiItems = uiItems.map { pageItems ->
            pageItems.map { item ->
                trackState.value
                    .updateForUiItem(item)
                    .applySelectionIfSelectable(selectionFacade.controller.selectedItems)
            }.toMutableList()
        }.toMutableList()

        uiItems.refill(updatedUiItems)
        // The loader is appended only while the pager reports more pages. All other entries keep
        // the same indices as uiItems.flatten(), which the reordering positions depend on.
        displayedItems = applyLoadingPlaceholder(uiItems.flatten()).toMutableList()

        // emitContentState is not suspending, so the emit is launched. Each call builds a new
        // displayedItems list, so the state already emitted is not replaced by the next
        // reassignment.
        viewModelScope.launch {
            mutableUiState.emit(VkLibraryScreenState.Content(displayedItems))
        }
    }

    /**
     * Обновляет список элементов, доступных для операций множественного выбора.
     * Вызывается при инициализации и при обновлении данных библиотеки.
     */
    private fun updateSelectionItems() {
        selectionFacade.controller.setSelectionProvider { uiItems.flatten().filterIsInstance<ItemTrackUi>() }
    }

    fun loadNextPageIfNeeded() {
        // This skips a second APPEND while a load is in flight, and any APPEND after the last
        // page.
        if (!pager.isLoading() && pager.hasPages()) {
            loadNextPage()
        }
    }

    private suspend fun handleSuccessEvent(
        event: PageEvent.Success<CacheFirstFetchResult<VkLibraryPage>>,
        item: CacheFirstFetchResult<VkLibraryPage>,
    ) {
        when (item) {
            is CacheFirstFetchResult.Success -> handleSuccessEventItems(
                event = event,
                page = item.result,
            )
            is CacheFirstFetchResult.RemoteError -> handleRemoteError(item)
        }
    }

    /**
     * Обрабатывает успешное получение страницы библиотечных данных.
     * Маппит исходные данные в UI-элементы, добавляет их в коллекции и отправляет событие в [mutableUiState].
     * Вызывается как при добавлении новой страницы (Add), так и при обновлении существующей страницы (Replace).
     *
     * @param event Событие успешной загрузки от пейджера
     * @param page Данные страницы библиотеки, полученные с сервера
     */
    private suspend fun handleSuccessEventItems(
        event: PageEvent.Success<CacheFirstFetchResult<VkLibraryPage>>,
        page: VkLibraryPage,
    ) {
        val mappedUiItems = contentMapper(
            libraryItems = page.items,
            isFirstChunk = event.isFirstPage(),
        ).copyToList()

        when (event) {
            is PageEvent.Success.Add -> {
                // New pages are appended in arrival order, keeping libraryItems and uiItems the
                // same length.
                libraryItems.add(page.items.toMutableList())
                uiItems.add(mappedUiItems.toMutableList())
            }
            is PageEvent.Success.Replace -> {
                // Replace overwrites a page already added at pageIndex. That index must exist in
                // both lists.
                libraryItems[event.pageIndex] = page.items.toMutableList()
                uiItems[event.pageIndex] = mappedUiItems.toMutableList()
            }
        }

        emitContentState()
    }

    /**
     * Обрабатывает окончание перетаскивания трека (при отпускании).
     * Определяет позицию трека, получает его удаленный ID, убирает иконку перемещения
     * и выполняет перемещение на сервере.
     *
     * @param uiPosition Позиция трека на экране при окончании перетаскивания
     */
    private fun handleTrackItemReorderingEnd(uiPosition: Int) {
        // The position indexes the flattened uiItems, not displayedItems. The two match except for
        // the trailing loader, so an index past the last page item fails here. Non-track rows such
        // as blocks return without reordering.
        val trackItem = uiItems.flatten()[uiPosition] as? VkItemTrackUi ?: return
        // The dropped row is matched back to its track by comparing uiId with the remote id. The
        // neighbour is then taken from the current library order, so that order must already show
        // the drop.
        val trackPosition = tracks.indexOfFirst { it.remoteId == trackItem.uiId }
        val trackBeforeSwap = if (trackPosition >= 0) tracks[trackPosition] else return
        // This is null when the track lands first. For example, trackPosition 0 gives
        // getOrNull(-1), and the reorder request is sent with no previous id.
        val previousTrack = tracks.getOrNull(trackPosition - 1)
        // The move icon is hidden before the server call starts, so it disappears even if the
        // reorder request fails.
        setMoveIconShown(trackBeforeSwap, show = false)
        reorderTrackWithNewPosition(trackBeforeSwap, previousTrack)
    }

    /**
     * Обрабатывает UI-интенты, связанные с редактированием порядка треков (drag-and-drop).
     *
     * @param intent UI-интент редактирования треков (начало, перемещение, конец перетаскивания)
     */
    private fun handleTrackItemReordering(intent: VkLibraryScreenIntent.TrackItemReordering) {
        when (intent) {
            is VkLibraryScreenIntent.TrackItemReordering.Start -> reorderingHandler.refreshSnapshots()
            is VkLibraryScreenIntent.TrackItemReordering.Moved -> {
                // The snapshots are moved first, then the list view gets the same move as an
                // effect.
                reorderingHandler.moveItem(intent.oldPosition, intent.newPosition)
                sendEffect(
                    VkLibraryScreenEffect.MoveItemInList(
                        oldPosition = intent.oldPosition,
                        newPosition = intent.newPosition,
                    )
                )
            }
            is VkLibraryScreenIntent.TrackItemReordering.End -> reorderingHandler.notifyReorderingEnd(intent.position)
        }
    }

    /**
     * Обрабатывает результат действия пользователя в контекстном меню трека.
     * Выполняет соответствующее действие (например, показать режим редактирования порядка).
     *
     * @param vkTrack Трек, для которого было выполнено действие
     * @param action Действие, выбранное пользователем из контекстного меню
     * @return `true` если действие успешно обработано, `false` если действие проигнорировано
     */
    private fun handleTrackMenuClick(vkTrack: VkTrackRemote, action: ContentDialogAction): Boolean {
        val handled = when (action) {
            is ContentDialogAction.Button -> {
                when (action.id) {
                    // Showing the move icon always counts as handled, so the dialog is dismissed.
                    TRACK_ACTION_REORDER -> showTrackReorderButton(vkTrack).let { true }
                    else -> false
                }
            }
            else -> false
        }
        // The dialog stays open for actions this screen does not handle.
        if (handled) router.dismissDialog()
        return handled
    }

    /**
     * Обрабатывает кнопку "назад" на экране.
     * Если активен режим множественного выбора, закрывает его и возвращает `true`.
     * Иначе вызывает обработчик по умолчанию.
     *
     * @return `true` если событие обработано (не нужно дальнейшее действие),
     *         иначе результат обработчика по умолчанию
     */
    override fun onBackPressed(): Boolean {
        // While a selection is active, back closes it instead of leaving the screen.
        if (selectionFacade.controller.hasSelection) {
            selectionFacade.controller.events.trySend(MultiSelectionEvent.Close)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Обрабатывает UI-интенты экрана библиотеки.
     *
     * @param intent UI-интент для обработки (например, начало перетаскивания трека)
     */
    fun handleIntent(intent: VkLibraryScreenIntent) {
        when (intent) {
            is VkLibraryScreenIntent.TrackItemReordering -> handleTrackItemReordering(intent)
        }
    }

    private fun observeLocalTrackChanges() {
        viewModelScope.launch {
            localTrackStateHandler.observeChanges { metadata ->
                uiItems.refill(
                    uiItems.map { pageItems ->
                        pageItems.map { item ->
                            if (item is ItemLibraryBlockUi && item.id == LOCAL_MEDIA_BLOCK_ID) {
                                contentMapper.updateLocalMediaBlock(item)
                            } else {
                                with(localTrackStateHandler) { item.handleChange(metadata as LocalStoreChange) } as BaseListItem
                            }
                        }.toMutableList()
                    }.toMutableList()
                )
                emitContentState()
            }
        }
    }

    private suspend fun handleRemoteError(errorFetch: CacheFirstFetchResult.RemoteError) {
        // The full error screen appears only when nothing is loaded yet. Otherwise the loaded
        // content stays on screen and a toast is shown.
        val areAllItemsEmpty = libraryItems.flatten().isEmpty()
        if (areAllItemsEmpty) {
            mutableUiState.emit(VkLibraryScreenState.Error(errorFetch.error))
        } else {
            router.showToast(TextResource.ofResId(R.string.error_loading_data))
        }
    }

    /**
     * Открывает экран локальных медиафайлов.
     */
    fun openLocalMedia() {
        router.navigateTo(LocalMediaScreenDirection)
    }

    /**
     * Воспроизводит все треки библиотеки в случайном порядке.
     */
    fun shuffleAll() {
        // Only the first shuffle button found is used. If the library has none, nothing plays.
        val shuffleButton = libraryItems
            .flatten()
            .filterIsInstance<VkLibraryItem.ShuffleAllButton>()
            .firstOrNull() ?: return
        VkShuffleTrackListClickHandler.playShuffled(shuffleButton.shuffleAllHash)
    }

    /**
     * Загружает следующую страницу и обновляет состояние экрана.
     */
    private fun loadNextPage() {
        coroutineUnit(viewModelScope) {
            pager.emitEvent(LoadEvent.APPEND)
            // Runs after the append request returns, so the loader is shown or dropped according
            // to the new hasPages.
            emitContentState()
        }.onError {
            printStackTrace()
        }
    }

    fun refresh() {
        // The raw and UI pages are cleared before REFRESH, so the first page after a refresh is
        // added from an empty list.
        libraryItems.clear()
        uiItems.clear()
        viewModelScope.launch {
            pager.emitEvent(LoadEvent.REFRESH)
        }
    }

    /**
     * Возвращает хеш для изменения порядка треков, запоминая полученные контрольные данные.
     */
    private suspend fun getTrackReorderHash(): String {
        // Control data is fetched once and then reused for every later reorder. If the fetch
        // throws, the field stays null and the next reorder tries again.
        val currentControlData = controlData ?: getControlDataUseCase.getLibraryControlData().also {
            controlData = it
        }
        return currentControlData.audioControl.reorderHash
    }

    /**
     * Отправляет запрос на сервер для изменения позиции трека в библиотеке.
     * Получает необходимые параметры (хеш для перемещения) и вызывает UseCase для реального перемещения.
     *
     * @param track Трек, который нужно переместить в новую позицию
     * @param previousTrack Трек, который должен предшествовать этому треку после перемещения
     */
    private fun reorderTrackWithNewPosition(track: VkTrackRemote, previousTrack: VkTrackRemote?) {
        val trackId = track.id
        val previousTrackId = previousTrack?.id
        coroutineUnit(viewModelScope) {
            val hash = getTrackReorderHash()
            reorderTrackUseCase.reorderLibraryTrack(
                trackId = trackId,
                previousTrackId = previousTrackId,
                reorderHash = hash,
            )
        }.onError {
            printStackTrace()
        }
    }

    private companion object {
        const val START_PAGE_KEY = "0"
        const val TRACK_ACTION_REORDER = "REORDER"
        /**
         * Blocks with this id get the local media update instead of a track update.
         */
        const val LOCAL_MEDIA_BLOCK_ID = "id.block_cache"
    }
}
