/*
 * Supplies the account manager module with the Android Context, read from the shared context
 * component on each access.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.di

import android.content.Context

import com.galnorix.vmp.common.system.di.ContextComponentHolder

/**
 * Зависимости модуля VkAccountManagerComponent
 */
internal interface Dependencies {

    val context: Context
        get() = ContextComponentHolder.component.context

    class Impl : Dependencies
}
