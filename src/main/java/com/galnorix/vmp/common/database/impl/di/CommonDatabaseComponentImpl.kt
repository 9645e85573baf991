/*
 * Builds the database component by delegating every CommonDatabaseComponent member to a Module
 * built from default Dependencies.
 */
package com.galnorix.vmp.common.database.impl.di

import com.galnorix.vmp.common.database.di.CommonDatabaseComponent

internal class CommonDatabaseComponentImpl(
    dependencies: Dependencies = Dependencies.Impl(),
    module: Module = Module.Impl(dependencies)
) : CommonDatabaseComponent by module
