/*
 * Starts the app by first applying the saved theme mode and then running the initializer loader
 * and AppStarter. The theme is read and applied inside a coroutine on AppScopes.application, and
 * initialize does not wait for that coroutine to finish.
 */
package defpackage

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal object AppInitializer {

    fun initialize(application: Application) {
        setupUiMode()

        BaseInitializersLoader.load()
        AppStarter().start(application)
    }

    private fun setupUiMode() {
        val themeRepository = ServiceLocator.themeHolder.get().themeRepository
        val appearanceService = DefaultFactory.serviceHolder.get().appearanceService

        AppScopes.application.launch {
            // Only the first emitted mode is taken, so later theme changes are not applied here.
            // The when has no else branch, so each new ThemeMode needs a matching case.
            val mode = themeRepository.themeMode().first()
                .let {
                    when (it) {
                        ThemeRepository.ThemeMode.LIGHT -> Service2.AppearanceMode.LIGHT
                        ThemeRepository.ThemeMode.DARK -> Service2.AppearanceMode.DARK
                        ThemeRepository.ThemeMode.FOLLOW_SYSTEM -> Service2.AppearanceMode.FOLLOW_SYSTEM
                    }
                }

            appearanceService.setMode(mode)
        }
    }
}
