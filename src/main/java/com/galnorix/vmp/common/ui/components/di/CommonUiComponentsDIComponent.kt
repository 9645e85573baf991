package com.galnorix.vmp.common.ui.components.di

import com.galnorix.vmp.common.mvvm.di.DefaultMvvmComponent

/**
 * Common UI components internal DI component to provide the view model factory.
 */
interface CommonUiComponentsDIComponent : DefaultMvvmComponent
