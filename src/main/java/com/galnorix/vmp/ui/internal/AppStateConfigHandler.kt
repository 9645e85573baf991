/*
 * On the first ON_CREATE event of an observed lifecycle owner, this class loads the main config
 * and picks at most one startup action. An in-app message not seen before wins. A newer app
 * version is handled only when no message is shown. The id of a shown message is written to
 * DataStore, so later launches compare against it. observeLifecycle must be called first, because
 * it supplies the coroutine scope every step runs in.
 */
package com.galnorix.vmp.ui.internal

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.config.api.usecase.GetMainConfigUseCase
import com.galnorix.vmp.common.config.data.main.MainConfig
import com.galnorix.vmp.common.config.data.main.model.InAppMessage
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.system.ext.valueOrDefault
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.ui.internal.utils.hasNewVersion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppStateConfigHandler(
    private val appDataStore: DataStore<Preferences>,
    private val getMainConfigUseCase: GetMainConfigUseCase,
    context: Context,
    globalRouter: GlobalRouter,
    uiModeProvider: UiModeProvider,
) {
    /**
     * Both handlers are built once per instance and share the same router.
     */
    private val versionHandler = AppStateVersionHandler(globalRouter)
    private val inAppMessageHandler = AppStateInAppMessageHandler(context, globalRouter, uiModeProvider)

    /**
     * Assigned only in observeLifecycle; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Stays null until a fetch succeeds, then is reused for this object's lifetime and never
     * refreshed.
     */
    private var cachedMainConfig: MainConfig? = null

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Регистрирует отношение этого свойства на жизненный цикл [lifecycleOwner].
     * Путем регистрации [LifecycleEventObserver].
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        this.scope = lifecycleOwner.lifecycleScope
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            onLifecycleEvent(owner, event)
        })
    }

    /**
     * Only ON_CREATE leads to work; every other event is ignored.
     */
    private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> handleOnCreate(owner)
            else -> Unit
        }
    }

    /**
     * Получить главный конфиг сервиса [getMainConfigUseCase].
     */
    private suspend fun getMainConfig(): MainConfig {
        // If the use case throws, nothing is cached, so the next call fetches again.
        val config = cachedMainConfig ?: getMainConfigUseCase()
        cachedMainConfig = config
        return config
    }

    private fun handleOnCreate(owner: LifecycleOwner) {
        // Errors reported through onError are only printed as stack traces and not retried.
        scope.coroutineUnit {
            val appConfig = getMainConfig()
            val appVersion = appConfig.appVersion
            val inAppMessage = appConfig.inAppMessage

            // The first matching branch wins: with message id "a" already stored as recent, the
            // first branch fails and the version check runs instead.
            when {
                inAppMessage != null && isNewInAppMessage(inAppMessage.messageId) -> {
                    inAppMessageHandler.showWhenImagePreloaded(
                        inAppMessage = inAppMessage,
                        lifecycleOwner = owner,
                    ) {
                        // The save is launched because the callback is not a suspend function; it
                        // runs in the lifecycle scope, so destroying the owner first cancels it
                        // and the message counts as new again.
                        scope.launch {
                            saveRecentInAppMessageId(inAppMessage.messageId)
                        }
                    }
                }

                appVersion.hasNewVersion() -> {
                    versionHandler.handleAppVersionConfig(appVersion, owner)
                }
            }
        }.onError { printStackTrace() }
    }

    /**
     * Записывает новый [inAppMessageId] в настройки.
     */
    private suspend fun saveRecentInAppMessageId(inAppMessageId: String) {
        // Overwrites the previous value, so only one recent id is ever kept.
        appDataStore.edit { pref ->
            pref[RECENT_IN_APP_MESSAGE_ID_KEY] = inAppMessageId
        }
    }

    /**
     * Проверяет новое содержание в приложении или нет.
     */
    private suspend fun isNewInAppMessage(inAppMessageId: String): Boolean {
        // Only the latest stored id is compared, so an older message id coming back counts as new.
        val recentMessageId = appDataStore.valueOrDefault(RECENT_IN_APP_MESSAGE_ID_KEY)
        return inAppMessageId != recentMessageId
    }

    companion object {
        /**
         * Persisted in DataStore, so the recent id survives app restarts.
         */
        private val RECENT_IN_APP_MESSAGE_ID_KEY = stringPreferencesKey("key_recent_in_app_message_id")
    }
}
