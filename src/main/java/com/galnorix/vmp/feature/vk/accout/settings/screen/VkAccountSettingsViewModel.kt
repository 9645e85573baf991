/*
 * Drives the VK account settings screen. On creation it starts loading the privacy settings and
 * combines the manager's broadcast-status flow with the latest settings into a Content state on
 * uiState. Clicking the audio privacy row opens a selection dialog. The chosen value is sent to
 * the server, applied locally and then reloaded. Toggling the switch only forwards to the manager,
 * and its broadcast flow feeds the change back into the combined state.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.replaceFirstMatch
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardPlaceholder
import com.galnorix.vmp.feature.vk.accout.settings.R
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManagerInternal
import com.galnorix.vmp.feature.vk.accout.settings.screen.facade.AudioPrivacySelectionDialogFacade
import com.galnorix.vmp.feature.vk.accout.settings.screen.mapper.AccountSettingsDataToUiMapper
import com.galnorix.vmp.vk.integration.api.usecase.account.VkGetAccountPrivacySettingsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.account.VkSetAccountPrivacyUseCase
import com.galnorix.vmp.vk.integration.model.account.VkAccountPrivacySettings
import com.galnorix.vmp.vk.integration.model.account.findItem
import com.galnorix.vmp.vk.integration.utils.VkApiConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class VkAccountSettingsViewModel(
    private val audioPrivacySelectionDialogFacade: AudioPrivacySelectionDialogFacade,
    private val getAccountPrivacySettingsUseCase: VkGetAccountPrivacySettingsUseCase,
    private val setAccountPrivacyUseCase: VkSetAccountPrivacyUseCase,
    private val accountSettingsManagerInternal: VkAccountSettingsManagerInternal
) : MvvmViewModel() {

    /**
     * Latest snapshot read synchronously by handleAudioPrivacyClick. It is null until the first
     * load succeeds, and until then clicks are ignored.
     */
    private var accountPrivacySettings: VkAccountPrivacySettings? = null
    /**
     * Holds the coroutine started for the most recent dialog selection; each new selection
     * overwrites it.
     */
    private var audioPrivacyUpdateJob: Job? = null

    /**
     * Starts as Idle. setupView replaces it with placeholder Content, then real Content or Error.
     */
    private val _uiState = MutableStateFlow<VkAccountSettingsScreenState>(VkAccountSettingsScreenState.Idle)
    val uiState: StateFlow<VkAccountSettingsScreenState> = _uiState.asStateFlow()

    // Keeps the latest loaded settings for subscribers that start collecting later
    private val accountPrivacySettingsFlow = MutableSharedFlow<VkAccountPrivacySettings>(replay = 1)

    /**
     * Loading starts before the collector subscribes. The shared flow's replay of 1 keeps a
     * settings value emitted before combine starts collecting.
     */
    init {
        loadAccountPrivacy()
        setupView()
    }

    fun handleIntent(intent: VkAccountSettingsScreenIntent) {
        when (intent) {
            is VkAccountSettingsScreenIntent.OnItemClick -> handleItemClick(intent.item)
            is VkAccountSettingsScreenIntent.OnSwitchCheckedChange -> handleSwitchCheckedChange(intent.item, intent.isChecked)
        }
    }

    fun loadAccountPrivacy() {
        updateAccountPrivacy()
    }

    /**
     * combine emits only after both sources have produced a value, so the placeholder stays until
     * settings and broadcast status are both known. Any later change in either source rebuilds the
     * whole card.
     */
    private fun setupView() {
        viewModelScope.coroutineUnit {
            sendPlaceholderState()
            combine(
                accountSettingsManagerInternal.broadcastStatusFlow,
                accountPrivacySettingsFlow
            ) { isMusicInStatusBroadcastEnabled, accountPrivacySettings ->
                createContentState(isMusicInStatusBroadcastEnabled, accountPrivacySettings)
            }
                .onEach(::sendUiState)
                .collect()
        }.onError {
            printStackTrace()
            // The onError block receives the failure as its receiver, so this is the thrown
            // Throwable.
            sendErrorState(this)
        }
    }

    /**
     * Updates both the field and the replayed flow, so click handling and the displayed card use
     * the same snapshot.
     */
    fun updateAccountPrivacy() {
        viewModelScope.coroutineUnit {
            val settings = getAccountPrivacySettingsUseCase.getPrivacySettings()
            accountPrivacySettings = settings
            accountPrivacySettingsFlow.emit(settings)
        }.onError {
            printStackTrace()
            sendErrorState(this)
        }
    }

    fun handleItemClick(item: ItemCommonContentListCardElementUi) {
        // Only the audio privacy row is handled; any other id makes check throw
        // IllegalStateException.
        check(item.uiId == "item_id_audio_privacy") { "Unknown item id: ${item.uiId}" }
        handleAudioPrivacyClick()
    }

    fun handleAudioPrivacyClick() {
        // Does nothing if settings have not loaded yet or contain no audio entry.
        val settings = accountPrivacySettings ?: return
        val item = settings.findItem(VkApiConstants.Account.Privacy.Key.AUDIO) ?: return

        // The dialog gets the current audio value, and the callback receives the value the user
        // picked.
        audioPrivacySelectionDialogFacade.show(item.value) { selectedValue ->
            audioPrivacyUpdateJob = viewModelScope.coroutineUnit {
                setAccountPrivacyUseCase.setPrivacy(VkApiConstants.Account.Privacy.Key.AUDIO, selectedValue)

                // Apply the new category locally before reloading from the server
                val items = settings.settings.toMutableList().replaceFirstMatch(
                    { it.key == item.key }
                ) { it.copy(value = selectedValue) }
                // Built from the snapshot captured when the dialog opened. toMutableList copies
                // the list and replaceFirstMatch changes only the first entry with the audio key.
                val updatedSettings = settings.copy(settings = items)
                accountPrivacySettings = updatedSettings
                accountPrivacySettingsFlow.emit(updatedSettings)

                // These steps run only if setPrivacy returned normally. If it throws, the dialog
                // stays open and the Error state is sent instead.
                updateAccountPrivacy()
                RoutingComponentHolder.router.dismissDialog()
            }.onError {
                printStackTrace()
                sendErrorState(this)
            }
        }
    }

    fun handleSwitchCheckedChange(item: ItemCommonContentListCardElementUi.General.Switch, isChecked: Boolean) {
        // valueOf throws IllegalArgumentException when uiId is not the name of an ItemSwitch
        // constant.
        when (AccountSettingsDataToUiMapper.ItemSwitch.valueOf(item.uiId)) {
            AccountSettingsDataToUiMapper.ItemSwitch.MUSIC_IN_STATUS_BROADCASTING ->
                handleMusicInStatusBroadcastCheckedChange(isChecked)
        }
    }

    fun handleMusicInStatusBroadcastCheckedChange(isChecked: Boolean) {
        // No state is emitted here; the new value reaches the UI only through broadcastStatusFlow
        // in setupView's combine.
        viewModelScope.launch {
            accountSettingsManagerInternal.setBroadcastStatus(isChecked)
        }
    }

    fun createContentState(
        isMusicInStatusBroadcastEnabled: Boolean,
        accountPrivacySettings: VkAccountPrivacySettings
    ): VkAccountSettingsScreenState {
        // A missing audio entry passes null to buildCard.
        val item = accountPrivacySettings.findItem(VkApiConstants.Account.Privacy.Key.AUDIO)
        val list = AccountSettingsDataToUiMapper.buildCard(isMusicInStatusBroadcastEnabled, item?.value)
        return VkAccountSettingsScreenState.Content(list)
    }

    suspend fun sendPlaceholderState() {
        // The placeholder is shown as ordinary Content holding a two-row placeholder card, not as
        // a separate state.
        val placeholder = ItemCommonContentListCardPlaceholder(
            title = ItemCommonContentListCardPlaceholder.Title.Text(
                TextResource.of(R.string.vk_account_settings_placeholder_title)
            ),
            itemCount = 2
        )
        sendUiState(VkAccountSettingsScreenState.Content(listOf(placeholder)))
    }

    fun sendErrorState(error: Throwable) {
        // sendUiState is a suspend function, so it is launched in viewModelScope to be callable
        // from non-suspending code.
        viewModelScope.launch {
            sendUiState(VkAccountSettingsScreenState.Error(error))
        }
    }

    suspend fun sendUiState(newState: VkAccountSettingsScreenState) {
        // On a StateFlow, emit does not suspend, and a state equal to the current one is not
        // delivered again.
        _uiState.emit(newState)
    }
}
