/*
 * Joins default Dependencies to Module.Impl, and every component member forwards to module.
 */
package com.galnorix.vmp.vk.playlist.ui.di

internal class VkPlaylistUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies),
) : VkPlaylistUiComponent by module
