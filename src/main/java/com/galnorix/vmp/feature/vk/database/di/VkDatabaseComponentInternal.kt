/*
 * Delegates all component members to a Module built from given Dependencies.
 */
package com.galnorix.vmp.feature.vk.database.di

internal class VkDatabaseComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    module: Module = Module.Impl(dependencies)
) : VkDatabaseComponent by module
