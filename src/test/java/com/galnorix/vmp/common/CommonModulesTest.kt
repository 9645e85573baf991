package com.galnorix.vmp.common

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galnorix.vmp.common.cache.api.manager.fetchKey
import com.galnorix.vmp.common.cache.api.manager.invalidateKey
import com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
import com.galnorix.vmp.common.config.impl.di.ConfigComponentCreator
import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.config.ConfigServer

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommonModulesTest {

    private fun mainConfig(versionCode: Int) = """
        {"appVersion":{"versionCode":$versionCode,"versionName":"5.$versionCode","shortMessage":{"en":"New"},
          "fullMessage":{"en":"New version"},"fileUrl":"","manualUrl":"","forceUpdate":false},
         "ad":{"delay":0,"frequency":3,"networks":[]},"proxy":{"endpoints":[]}}
    """.trimIndent()

    @Before
    fun startConfigHost() {
        ConfigServer.start()
    }

    private fun loadVersionCode() = runBlocking {
        ConfigComponentCreator.createComponent().getMainConfigUseCase()().appVersion.versionCode
    }

    // the file system component is built once per process, so its folder is the one to look in
    private val configFile
        get() = File(FileSystemComponentHolder.component.fileSystemProvider.getFilesDir(), "configs/main_config")

    @Test
    fun configIsTakenFromTheFreshCacheFirstAndFromTheServerOnceItIsStale() {
        ConfigServer.configs["main_config"] = mainConfig(90)
        assertEquals(90, loadVersionCode())
        assertTrue(configFile.exists())

        // a fresh cached file wins over the server's newer config
        ConfigServer.configs["main_config"] = mainConfig(91)
        val asked = ConfigServer.requests.size
        assertEquals(90, loadVersionCode())
        assertEquals(asked, ConfigServer.requests.size)

        // past the 30 minutes the file is stale, so the server is asked again
        configFile.setLastModified(System.currentTimeMillis() - 31 * 60_000L)
        assertEquals(91, loadVersionCode())
    }

    @Test
    fun cacheManagerHoldsAKeyForItsDurationOnly() = runBlocking {
        var duration: Duration = 10.minutes
        val manager = CommonCacheComponentHolder.component.cacheManagerFactory.createCacheManager({ duration }, "stations")
        assertEquals(false, manager.fetchKey("stations"))
        manager.invalidateKey("stations")
        assertEquals(true, manager.fetchKey("stations"))
        // both keys must be fresh
        assertEquals(false, manager.fetch(listOf("stations", "channels")))
        Thread.sleep(20)
        duration = Duration.ZERO
        assertEquals(false, manager.fetch(emptyList()))
    }

    @Test
    fun noCacheAndNoRemoteConfigFails() {
        ConfigServer.configs.remove("main_config")
        configFile.delete()
        val error = runCatching { loadVersionCode() }.exceptionOrNull()
        assertEquals("Can't load remote config", error?.message)
    }

    @Test
    fun databaseFactoryCreatesTheSchemaAndTurnsForeignKeysOn() {
        val schema = object : SqlSchema<QueryResult.Value<Unit>> {
            override val version = 1L
            override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
                driver.execute(null, "CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT NOT NULL)", 0)
                return QueryResult.Unit
            }
            override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
                QueryResult.Unit
        }
        val driver = CommonDatabaseComponentHolder.component.driverFactory.createDriver("test.db", schema)
        driver.execute(null, "INSERT INTO item (name) VALUES (?)", 1) { bindString(0, "first") }
        val name = driver.executeQuery(null, "SELECT name FROM item", { c -> c.next(); QueryResult.Value(c.getString(0)) }, 0).value
        val foreignKeys = driver.executeQuery(null, "PRAGMA foreign_keys", { c -> c.next(); QueryResult.Value(c.getLong(0)) }, 0).value
        driver.close()
        assertEquals("first", name)
        assertEquals(1L, foreignKeys)
    }
}
