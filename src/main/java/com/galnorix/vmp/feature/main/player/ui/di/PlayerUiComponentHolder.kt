/*
 * A singleton holder whose createComponent builds a new PlayerUiComponentInternal from its default
 * dependencies and module.
 */
package com.galnorix.vmp.feature.main.player.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object PlayerUiComponentHolder : FeatureComponentHolder<PlayerUiComponent>() {
    override fun createComponent(): PlayerUiComponent = PlayerUiComponentInternal()
}
