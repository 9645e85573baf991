package com.galnorix.vmp.vk

import com.galnorix.vmp.db.vk.UserEntity
import com.galnorix.vmp.feature.vk.database.di.VkDatabaseComponentHolder
import com.galnorix.vmp.feature.vk.database.di.VkDatabaseComponent
import com.galnorix.vmp.feature.vk.database.di.VkDatabaseComponentInternal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VK database keeps the account's user and the search history; a new component reads them back. */
@RunWith(RobolectricTestRunner::class)
class VkDatabaseTest {
    /** A component built anew, as after a restart of the app: it opens the database file again. */
    private fun restarted(): VkDatabaseComponent = VkDatabaseComponentInternal().also { VkDatabaseComponentHolder.setComponent(it) }

    @Test
    fun userAndSearchHistoryOutliveARestart() = runBlocking {
        val first = VkDatabaseComponentHolder.component
        first.userEntityDao.upsert(UserEntity("1", "Ivan", "Petrov", "ivan", null))
        first.userEntityDao.upsert(UserEntity("1", "Ivan", "Sidorov", "ivan", "https://vk.example/p.jpg"))
        first.searchQueryEntityDao.insertOrReplace(listOf("kino", "aquarium", "kino"))

        val again = restarted()
        assertEquals("Sidorov", again.userEntityDao.findById("1")!!.lastName)
        assertEquals(listOf("aquarium", "kino"), again.searchQueryEntityDao.observeAll().first().sorted())
        again.searchQueryEntityDao.delete(listOf("kino"))
        assertEquals(listOf("aquarium"), restarted().searchQueryEntityDao.observeAll().first())
    }
}
