/*
 * Public type of the playlist UI component; its members come from MvvmComponent.
 */
package com.galnorix.vmp.vk.playlist.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface VkPlaylistUiComponent : MvvmComponent
