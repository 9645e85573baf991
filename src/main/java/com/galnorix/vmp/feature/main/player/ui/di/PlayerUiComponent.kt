/*
 * Exposes one ViewModelProvider.Factory, which PlayerUiComponentModule.Impl builds for three
 * player view models.
 */
package com.galnorix.vmp.feature.main.player.ui.di

import androidx.lifecycle.ViewModelProvider

import com.galnorix.vmp.common.di.component.DIComponent

interface PlayerUiComponent : DIComponent {
    val viewModelFactory: ViewModelProvider.Factory
}
