/*
 * Builds the radio SQLDelight database and hands out its two DAOs. Both DAOs wrap the same
 * RadioDatabase, which is created only when the first DAO is read. The driver factory comes from
 * Dependencies through delegation.
 */
package com.galnorix.vmp.feature.radio.database.di

import app.cash.sqldelight.async.coroutines.synchronous
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.db.radio.RadioDatabase
import com.galnorix.vmp.feature.radio.database.dao.CustomChannelDao
import com.galnorix.vmp.feature.radio.database.dao.CustomChannelDaoImpl
import com.galnorix.vmp.feature.radio.database.dao.FavouriteChannelDao
import com.galnorix.vmp.feature.radio.database.dao.FavouriteChannelDaoImpl

internal interface Module: RadioDatabaseComponent {

    class Impl(
        private val dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        private val database: RadioDatabase by lazyNone {
            createDatabase()
        }

        private fun createDatabase(): RadioDatabase {
            // The generated schema is wrapped with synchronous() to fit a factory that takes a
            // synchronous schema. Changing the file name points the app at a different database
            // file.
            val driver = sqlDriverFactory.createDriver(
                databaseName = "radio_database.db",
                schema = RadioDatabase.Schema.synchronous()
            )
            return RadioDatabase(driver = driver)
        }

        override val customChannelDao: CustomChannelDao by lazyNone {
            CustomChannelDaoImpl(database)
        }

        override val favouriteChannelDao: FavouriteChannelDao by lazyNone {
            FavouriteChannelDaoImpl(database)
        }
    }
}
