/*
 * Drives a profile music screen. setup stores the config, clears both lists, gets a section id,
 * builds a paging loader and loads the first page. Each page is added to the raw item list and,
 * after mapping, to the UI item list, while the title, both lists and the redraw callback are
 * shared with ScreenActionsHandler through lambdas. Changes to the current track, changes from the
 * local library handler, follow clicks and new pages all end in updateState, which emits Content,
 * or MusicHiddenOrDeleted when the UI list is empty. setup must run before loadNextIfNeeded or
 * onSubscribeButtonClick, because the loader and config are lateinit.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.collections.setFirstMatch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.coroutines.launch as launchSafe
import com.galnorix.core.utils.paging.PagingResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionEvent
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetProfileMusicPageSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.ChangeProfileMusicFollowingStatusUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.GetProfileMusicPageUseCase
import com.galnorix.vmp.vk.integration.data.paging.profile.music.VkProfileMusicPagingLoader
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicItem
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicPageContent
import com.galnorix.vmp.vk.profile.music.ui.screen.handler.ScreenActionsHandler
import com.galnorix.vmp.vk.profile.music.ui.screen.mapper.ProfileMusicItemToUiItemMapper
import com.galnorix.vmp.vk.profile.music.ui.screen.model.ItemProfileMusicHeaderUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Вью модель экрана разводки музыки профиля.
 */
internal class VkProfileMusicViewModel(
    private val changeProfileMusicFollowingStatusUseCase: ChangeProfileMusicFollowingStatusUseCase,
    private val getProfileMusicPageSectionIdUseCase: GetProfileMusicPageSectionIdUseCase,
    private val getProfileMusicPageUseCase: GetProfileMusicPageUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
) : MvvmViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Загрузчик для пагинации.
     */
    private lateinit var pageLoader: VkProfileMusicPagingLoader

    /**
     * Конфигурация для экрана.
     */
    private lateinit var screenConfig: VkProfileMusicScreenConfig

    /**
     * Текущее состояние экрана.
     */
    private val mutableState = MutableStateFlow<VkProfileMusicScreenState>(VkProfileMusicScreenState.Loading)
    /**
     * Read-only view of the screen state, which starts as Loading until setup's first page
     * arrives.
     */
    val state = mutableState.asStateFlow()

    /**
     * Заголовок экрана.
     */
    private var title = ""

    /**
     * Результат работы загрузчика без маппинга в UI элементы.
     */
    private val items = mutableListOf<VkProfileMusicItem>()

    /**
     * Все элементы текущие экрана.
     */
    private val allItems = mutableListOf<BaseListItem>()

    /**
     * Обработчик действий с плэйлистом на экране.
     */
    @Suppress("LeakingThis")
    val actionsHandler = ScreenActionsHandler(
        loadedContent = { items },
        pageTitle = { title },
        uiContent = { allItems },
        coroutineScope = viewModelScope,
        onUiChanged = ::updateState,
    )

    init {
        // The screen is redrawn on track changes only once raw items exist, so an early emission
        // cannot replace Loading with the hidden state.
        viewModelScope.launch {
            trackState.collect { track ->
                if (items.isNotEmpty()) updateState()
            }
        }
        handleLocalTrackStateChanges()
    }

    /** @see MvvmViewModel.onBackPressed */
    override fun onBackPressed(): Boolean {
        return when {
            // While a multi-selection is active, back closes the selection and is consumed, so the
            // screen stays open.
            actionsHandler.multiSelectionController.controller.hasSelection -> {
                actionsHandler.multiSelectionController.controller
                    .events.trySend(MultiSelectionEvent.Close)
                true
            }

            else -> super.onBackPressed()
        }
    }

    /**
     * Загрузить следующую порцию контента профиля.
     */
    private fun loadNext() {
        viewModelScope.launchSafe {
            // Loading is emitted only for the first page, so later pages keep the current list and
            // its trailing loading row.
            if (items.isEmpty()) {
                mutableState.emit(VkProfileMusicScreenState.Loading)
            }

            val content = loadNextPagingContent() ?: run {
                // An empty first page becomes an error shown through showError, but an empty later
                // page is ignored and the shown content stays.
                if (items.isEmpty()) error("Error when loading content")
                return@launchSafe
            }
            title = content.title
            // New raw items go into items, and their mapped UI rows go into allItems. Each raw
            // item maps to a group of rows, which flatten joins into one sequence.
            content.content.appendTo(items)
                .map { ProfileMusicItemToUiItemMapper.mapItem(it) }
                .flatten()
                .appendTo(allItems)
            updateState()
        }.onError(::showError)
    }

    /**
     * Загрузить следующую порцию данных.
     */
    private suspend fun loadNextPagingContent(): VkProfileMusicPageContent? {
        // Content passes the page on, and Empty becomes null for loadNext to handle.
        return when (val result = pageLoader.loadNext()) {
            is PagingResult.Content -> {
                result.content
            }

            is PagingResult.Empty<VkProfileMusicPageContent> -> {
                null
            }
        }
    }

    /**
     * Обработчик событий локального состояния трека. Если трек
     * был изменён в локальной библиотеке, то меняем и здесь состояние.
     */
    private fun handleLocalTrackStateChanges() {
        viewModelScope.launch {
            // This runs for the life of viewModelScope and reads allItems lazily. Null entries are
            // dropped before the result replaces the UI list.
            localTrackStateHandler.handle(
                uiContent = { allItems },
                onContentChanged = {
                    it.filterNotNull().replaceAllWith(allItems)
                    updateState()
                },
            )
        }
    }

    /**
     * Обновить состояние экрана и показать следующий [VkProfileMusicScreenState].
     */
    private fun updateState() {
        // The current track state is applied to all UI rows and written back into allItems, so
        // later appends and the actions handler see the updated rows.
        trackState.value.mapTrackStates(allItems)
            .also {
                it.replaceAllWith(allItems)
            }
        // When no rows exist, for example after an empty first page, the hidden-or-deleted state
        // is shown instead of an empty list.
        if (allItems.isEmpty()) {
            showHidden()
        } else {
            // The loading row is added only to the emitted list, never to allItems.
            showContent(allItems.withLoadingItem().copyToList())
        }
    }

    /**
     * Добавить в список шиммер элемент загрузки, если есть ещё данные.
     */
    private fun Collection<BaseListItem>.withLoadingItem(): Collection<BaseListItem> {
        // With 10 rows and more pages left, the emitted list has 11 entries, the last being the
        // loading placeholder.
        return if (pageLoader.isHasMore) appendLoading().filterIsInstance<BaseListItem>() else this
    }

    /**
     * Загрузить следующий фрагмент контента, если ещё
     * не шла загрузка и не был достигнут конец ленты.
     */
    fun loadNextIfNeeded() {
        // This check stops overlapping loads and loads past the end. It reads pageLoader, so
        // calling it before initLoader finishes throws UninitializedPropertyAccessException.
        if (!pageLoader.isLoading && pageLoader.isHasMore) loadNext()
    }

    /**
     * Обработчик нажатия на кнопку подписки.
     */
    fun onSubscribeButtonClick() {
        viewModelScope.launchSafe {
            // If no header has been loaded, the click does nothing.
            val header = items
                .filterIsInstance<VkProfileMusicItem.Header>()
                .firstOrNull() ?: return@launchSafe
            val isFollowing = header.isFollowing

            val profileId = screenConfig.profileId

            val actionHash = header.actionHash

            // The follow flag flips only after the use case returns. If the use case throws,
            // logError only prints the error, and the header and screen state stay unchanged.
            if (isFollowing) {
                changeProfileMusicFollowingStatusUseCase.unfollow(profileId, actionHash)
            } else {
                changeProfileMusicFollowingStatusUseCase.follow(profileId, actionHash)
            }
            // The raw header and the UI header are replaced together, so both lists agree on the
            // follow state.
            val newItemModel = header.copy(isFollowing = !isFollowing)
            val newItem = ProfileMusicItemToUiItemMapper.mapHeader(newItemModel)
            items.setFirstMatch(newItemModel) { it is VkProfileMusicItem.Header }
            allItems.setFirstMatch(newItem) { it is ItemProfileMusicHeaderUi }
            updateState()
        }.onError(::logError)
    }

    /**
     * Показать состояние содержимого.
     */
    private fun showContent(content: List<BaseListItem>) {
        // The current title goes with the content, so a title from a newer page shows on the next
        // emission.
        mutableState.value = VkProfileMusicScreenState.Content(title, content)
    }

    /**
     * Показать состояние "Музыка скрыта или удалена"
     */
    private fun showHidden() {
        // The title is kept here too, so the hidden state still names the profile.
        mutableState.value = VkProfileMusicScreenState.MusicHiddenOrDeleted(title)
    }

    /**
     * Настройка вью модели с конфигурацией.
     *
     * @param config конфигурация для экрана.
     */
    fun setup(config: VkProfileMusicScreenConfig) {
        screenConfig = config
        // The profile name, when present, is the title until the first page supplies its own
        // title.
        title = config.profileName ?: ""
        // Clearing both lists lets a repeated setup start from an empty screen.
        items.clear()
        allItems.clear()
        // loadNext starts its own coroutine, so its failures reach showError through loadNext's
        // own handler, not this one.
        viewModelScope.launchSafe {
            mutableState.emit(VkProfileMusicScreenState.Loading)
            initLoader(config.profileId)
            loadNext()
        }.onError(::showError)
    }

    /**
     * Создать загрузчик пагинации для раздела музыки профиля.
     */
    private suspend fun initLoader(profileId: String) {
        // The section id is resolved for each profile before the loader that pages through it is
        // built.
        val sectionId = getProfileMusicPageSectionIdUseCase.getProfileMusicPageSectionId(profileId)
        pageLoader = VkProfileMusicPagingLoader(getProfileMusicPageUseCase, sectionId)
    }

    /**
     * Показать ошибку на экране.
     */
    private fun showError(throwable: Throwable) {
        // showError replaces the screen with the Error state, while logError only prints.
        throwable.printStackTrace()
        mutableState.value = VkProfileMusicScreenState.Error(throwable)
    }

    /**
     * Залогировать ошибку.
     */
    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
