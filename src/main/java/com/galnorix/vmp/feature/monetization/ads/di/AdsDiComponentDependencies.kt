/*
 * Supplies the ads feature's outside inputs by reading other component holders. Each property is a
 * getter with no backing field, so every access asks ContextComponentHolder, ConfigComponentHolder
 * or UiModeComponentHolder again. Impl adds nothing and keeps these defaults.
 */
package com.galnorix.vmp.feature.monetization.ads.di

import android.content.Context
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCase
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.UiModeComponentHolder
import com.galnorix.vmp.common.system.uimode.UiModeProvider

internal interface AdsDiComponentDependencies {

    val context: Context
        get() = ContextComponentHolder.component.context

    val adConfigUseCase: GetAdConfigUseCase
        get() = ConfigComponentHolder.component.getAdConfigUseCase()

    val uiModeProvider: UiModeProvider
        get() = UiModeComponentHolder.component.uiModeProvider

    class Impl : AdsDiComponentDependencies
}
