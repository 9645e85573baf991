/*
 * Implements PlayerUiComponent by forwarding every member to a module built, by default, from the
 * same dependencies instance.
 */
package com.galnorix.vmp.feature.main.player.ui.di

internal class PlayerUiComponentInternal(
    private val dependencies: PlayerUiComponentDependencies = PlayerUiComponentDependencies.Impl(),
    module: PlayerUiComponentModule = PlayerUiComponentModule.Impl(dependencies)
) : PlayerUiComponent by module
