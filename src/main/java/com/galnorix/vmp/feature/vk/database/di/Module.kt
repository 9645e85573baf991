/*
 * Builds the VK database and its two DAOs lazily, taking the driver factory from Dependencies
 * through interface delegation. Both DAOs share the one VkDatabase instance, so the database is
 * only opened when a DAO is first read.
 */
package com.galnorix.vmp.feature.vk.database.di

import app.cash.sqldelight.async.coroutines.synchronous
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.database.utils.DestructiveMigrationSchema
import com.galnorix.vmp.db.vk.VkDatabase
import com.galnorix.vmp.feature.vk.database.data.dao.VkSearchQueryEntityDao
import com.galnorix.vmp.feature.vk.database.data.dao.VkSearchQueryEntityDaoImpl
import com.galnorix.vmp.feature.vk.database.data.dao.VkUserEntityDao
import com.galnorix.vmp.feature.vk.database.data.dao.VkUserEntityDaoImpl

internal interface Module: VkDatabaseComponent {

    class Impl(
        dependencies: Dependencies
    ): Module, Dependencies by dependencies {

        /**
         * The driver opens the file vk_database.db with a DestructiveMigrationSchema wrapping the
         * synchronous form of the generated schema.
         */
        private val database: VkDatabase by lazyNone {
            VkDatabase.createVkDatabase(
                driver = driverFactory.createDriver(
                    databaseName = "vk_database.db",
                    schema = DestructiveMigrationSchema(VkDatabase.schema.synchronous())
                )
            )
        }

        override val searchQueryEntityDao: VkSearchQueryEntityDao by lazyNone {
            VkSearchQueryEntityDaoImpl(database)
        }

        override val userEntityDao: VkUserEntityDao by lazyNone {
            VkUserEntityDaoImpl(database)
        }
    }
}
