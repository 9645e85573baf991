/*
 * Marks the library feature's DI component; it adds nothing to MvvmComponent.
 */
package com.galnorix.vmp.vk.library.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

interface VkLibraryComponent : MvvmComponent
