/*
 * Singleton holder whose createComponent builds the internal radio component with its default
 * dependencies and module.
 */
package com.galnorix.vmp.plugin.radio.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object RadioPluginComponentHolder : ComponentHolder<RadioPluginComponent>() {

    override fun createComponent(): RadioPluginComponent {
        return RadioPluginComponentInternal()
    }
}
