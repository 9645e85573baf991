/*
 * Global entry point for the radio database component; createComponent builds it with its default
 * dependencies and module.
 */
package com.galnorix.vmp.feature.radio.database.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object RadioDatabaseComponentHolder : ComponentHolder<RadioDatabaseComponent>() {
    override fun createComponent(): RadioDatabaseComponent {
        return RadioDatabaseComponentInternal()
    }
}
