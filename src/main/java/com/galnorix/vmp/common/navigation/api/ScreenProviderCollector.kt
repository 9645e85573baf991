package com.galnorix.vmp.common.navigation.api

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import kotlin.reflect.KClass

object ScreenProviderCollector {
    private val screenProviders = mutableListOf<() -> Map<out KClass<*>, BaseScreenAdapter>>()

    fun collectScreenAdapters(): Map<KClass<out Direction>, BaseScreenAdapter> {
        val adaptersMap = mutableMapOf<KClass<out Direction>, BaseScreenAdapter>()

        // Providers run in registration order, so a later adapter replaces an earlier one for the
        // same Direction class.
        // Keys are the direction classes, whatever type the registering map gives them.
        @Suppress("UNCHECKED_CAST")
        screenProviders.forEach { provider -> adaptersMap.putAll(provider() as Map<KClass<out Direction>, BaseScreenAdapter>) }

        return adaptersMap
    }

    /**
     * Only providers added before collectScreenAdapters runs appear in its result.
     */
    fun registerScreenProviders(screenProviders: () -> Map<out KClass<*>, BaseScreenAdapter>) {
        this.screenProviders.add(screenProviders)
    }
}
