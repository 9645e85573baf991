/*
 * Supplies the SQL driver factory the VK database module needs; the default implementation takes
 * it from the component held by CommonDatabaseComponentHolder.
 */
package com.galnorix.vmp.feature.vk.database.di

import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.database.factory.SQLDriverFactory

internal interface Dependencies {

    val driverFactory: SQLDriverFactory

    class Impl: Dependencies {

        /**
         * Re-read on every access.
         */
        override val driverFactory: SQLDriverFactory
            get() = CommonDatabaseComponentHolder.component.driverFactory
    }
}
