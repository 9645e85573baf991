/*
 * Stores one config as a file in a configs folder under the app's files directory, named by the
 * config's resource name. writeConfig creates the folder and file when needed, and readConfig
 * decodes the text with the config's serializer. Both run on the IO dispatcher. A failed read or
 * write deletes the file, so a corrupt file is not read again.
 */
package com.galnorix.vmp.common.config.impl

import com.galnorix.vmp.common.config.api.ConfigInfo
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class ConfigFileHolder<T>(
    private val configInfo: ConfigInfo<T>,
    private val json: () -> Json,
    fileSystemProvider: FileSystemProvider
) {

    private companion object{
        const val SUBFOLDER_NAME = "configs"
    }

    private val configDir = File(fileSystemProvider.getFilesDir(), SUBFOLDER_NAME)

    private val configFile = File(configDir, configInfo.resourceName)


    suspend fun writeRawConfig(config: String) {
        writeConfig(config)
        // Sets the timestamp explicitly so that getLastModified reflects this write.
        configFile.setLastModified(System.currentTimeMillis())
    }

    fun deleteFile() : Boolean{
        return configFile.delete()
    }

    fun getLastModified() : Long{
        return configFile.lastModified()
    }

    suspend fun readConfig(): T {
        return withContext(Dispatchers.IO) {
            try {
                val configText = configFile.readBytes().toString(Charsets.UTF_8)
                // json is a provider, so every read calls it again to get the Json instance.
                json().decodeFromString(configInfo.serializer, configText)
            } catch (e: Throwable) {
                e.printStackTrace()
                deleteFile()
                error("Can't read config ${configInfo.resourceName} from file")
            }
        }
    }

    suspend fun writeConfig(config: String) {
        withContext(Dispatchers.IO) {
            try {
                configFile.parentFile?.mkdirs()
                configFile.createNewFile()
                configFile.writeBytes(config.toByteArray())
            } catch (e: IOException) {
                e.printStackTrace()
                deleteFile()
            }
        }
    }
}
