/*
 * Builds the database component's driver factory from Dependencies; Impl implements Dependencies
 * by delegation, so context in createDriverFactory is the injected dependencies' context.
 */
package com.galnorix.vmp.common.database.impl.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.database.di.CommonDatabaseComponent
import com.galnorix.vmp.common.database.factory.SQLDriverFactory
import com.galnorix.vmp.common.database.impl.factory.SQLDriverFactoryImpl

internal interface Module: CommonDatabaseComponent {
    class Impl(
        private val dependencies: Dependencies
    ): Module, Dependencies by dependencies {
        private fun createDriverFactory(): SQLDriverFactoryImpl {
            return SQLDriverFactoryImpl(
                context = context
            )
        }

        /**
         * createDriverFactory runs only when lazyNone invokes it, so the Context lookup waits
         * until driverFactory is first read.
         */
        override val driverFactory: SQLDriverFactory by lazyNone { createDriverFactory() }
    }
}
