/*
 * Exposes the SQL driver factory as a dependency of the common database component.
 */
package com.galnorix.vmp.common.database.di

import com.galnorix.vmp.common.database.factory.SQLDriverFactory
import com.galnorix.vmp.common.di.component.DIComponent

public interface CommonDatabaseComponent : DIComponent {
    public val driverFactory: SQLDriverFactory
}
