/*
 * Supplies the radio database module with its SQL driver factory, read from the common database
 * component on every access.
 */
package com.galnorix.vmp.feature.radio.database.di

import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.database.factory.SQLDriverFactory

internal interface Dependencies {

    val sqlDriverFactory:
        SQLDriverFactory
        get() = CommonDatabaseComponentHolder.component.driverFactory

    class Impl: Dependencies
}
