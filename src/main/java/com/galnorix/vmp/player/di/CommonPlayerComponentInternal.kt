/*
 * Default CommonPlayerComponent that forwards every member to a Module, built by default from
 * Dependencies.Impl; passing other dependencies or a module to the constructor replaces those
 * sources.
 */
package com.galnorix.vmp.player.di

import androidx.lifecycle.ViewModelProvider
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlayerContentManager

internal class CommonPlayerComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies),
) : CommonPlayerComponent {

    @Suppress("KotlinRedundantDiagnosticSuppress")
    override val playerContentManager: PlayerContentManager
        get() = module.playerContentManager
    @Suppress("KotlinRedundantDiagnosticSuppress")
    override val playbackPreferencesManager: PlaybackPreferencesManager
        get() = module.playbackPreferencesManager

    /**
     * Forwarded on each read, so callers get whatever the module's getter returns, which is a new
     * factory every time.
     */
    @Suppress("KotlinRedundantDiagnosticSuppress")
    override val viewModelFactory: ViewModelProvider.Factory
        get() = module.viewModelFactory

}
