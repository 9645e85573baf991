/*
 * Implements the component by delegating to a module. The module's default argument is built from
 * the dependencies argument, so the dependencies feed the module.
 */
package com.galnorix.vmp.vk.profile.music.ui.di

internal class VkProfileMusicComponentInternal(
    dependencies: VkProfileMusicComponentDependencies = VkProfileMusicComponentDependencies.Impl(),
    module: VkProfileMusicComponentModule = VkProfileMusicComponentModule.Impl(dependencies)
) : VkProfileMusicComponent by module
