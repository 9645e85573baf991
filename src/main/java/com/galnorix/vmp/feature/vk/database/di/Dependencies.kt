package com.galnorix.vmp.feature.vk.database.di

import com.galnorix.vmp.common.database.di.CommonDatabaseComponent
import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.database.factory.SQLDriverFactory

internal interface Dependencies {

    val driverFactory: SQLDriverFactory

    class Impl: Dependencies {

        /**
         * Re-read and cast on every access. Throws ClassCastException if the common holder's
         * component is not a CommonDatabaseComponent.
         */
        override val driverFactory: SQLDriverFactory
            get() = (CommonDatabaseComponentHolder.component as CommonDatabaseComponent).driverFactory
    }
}
