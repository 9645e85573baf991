/*
 * Adds nothing to MvvmComponent; VkTrackListUiComponentImpl supplies its viewModelFactory.
 */
package com.galnorix.vmp.vk.track.list.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface VkTrackListUiComponent : MvvmComponent
