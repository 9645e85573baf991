/*
 * Runs startup checks for a lifecycle owner when it reaches ON_CREATE: it loads the main config,
 * then either shows the config's in-app message or routes the app version config. observe must be
 * called first, because it sets the owner and scope every later step uses. The config is cached in
 * memory, and the last dismissed message ID is kept in the DataStore so that message is not shown
 * again.
 */
package defpackage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppStateConfigHandler(
    private val appDataStore: DataStore<Preferences>,
    private val getMainConfigUseCase: GetMainConfigUseCase,
    context: Context,
    globalRouter: GlobalRouter,
    uiModeProvider: UiModeProvider
) {
    /**
     * Both lateinit fields are set only in observe, so calling any other path before observe
     * throws.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var scope: CoroutineScope
    /**
     * Null until the first successful fetch, after which the use case is not called again for this
     * handler.
     */
    private var mainConfig: MainConfig? = null
    private val inAppMessageRouter =
        InAppMessageRouterImpl(globalRouter = globalRouter)
    private val inAppMessagePresenter =
        InAppMessagePresenterImpl(context = context, globalRouter = globalRouter, uiModeProvider = uiModeProvider)

    /**
     * Only ON_CREATE triggers work, so observing an owner that is already past ON_CREATE may never
     * run the checks.
     */
    fun observe(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        scope = lifecycleOwner.lifecycleScope

        lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> handleOnCreate(lifecycleOwner = source)
                    else -> Unit
                }
            }
        )
    }

    private suspend fun getMainConfig(): MainConfig {
        val mainConfig: MainConfig = mainConfig ?: getMainConfigUseCase()
        this.mainConfig = mainConfig
        return mainConfig
    }

    private fun handleOnCreate(lifecycleOwner: LifecycleOwner) {
        launch(scope = scope) {
            val mainConfig = getMainConfig()
            val appVersionConfig = mainConfig.appVersionConfig
            val inAppMessage = mainConfig.inAppMessage

            // The in-app message takes priority: if it is shown, the version check is skipped for
            // this start.
            if (inAppMessage != null && shouldShowInAppMessage(messageId = inAppMessage.messageId)) {
                inAppMessagePresenter.show(
                    inAppMessage = inAppMessage,
                    lifecycleOwner = lifecycleOwner,
                    onDismissed = {
                        scope.launch {
                            saveRecentInAppMessageId(messageId = inAppMessage.messageId)
                        }
                    }
                )
                return@launch
            }

            // Routing happens only when there is no message to show and the version config passes
            // AppVersionValidator.
            if (AppVersionValidator.isValid(appVersionConfig = appVersionConfig)) {
                inAppMessageRouter.route(appVersionConfig = appVersionConfig, lifecycleOwner = lifecycleOwner)
            }
        }.onError {
            printStackTrace()
        }
    }

    private suspend fun saveRecentInAppMessageId(messageId: String) {
        appDataStore.edit { preferences ->
            preferences[recentInAppMessageIdKey] = messageId
        }
    }

    /**
     * A missing stored value never equals a message ID, so on first run any message is shown.
     */
    private suspend fun shouldShowInAppMessage(messageId: String): Boolean {
        val value = appDataStore.readValue(recentInAppMessageIdKey)
        return messageId != value
    }

    companion object {
        private val recentInAppMessageIdKey = stringPreferencesKey("key_recent_in_app_message_id")
    }
}
