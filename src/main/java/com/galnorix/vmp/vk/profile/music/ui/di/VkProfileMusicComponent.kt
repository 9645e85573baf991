/*
 * Marks the profile music feature component, adding no members to MvvmComponent.
 */
package com.galnorix.vmp.vk.profile.music.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface VkProfileMusicComponent : MvvmComponent
