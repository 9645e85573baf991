/*
 * Reads and writes one JSON config file in a configs folder under the media store root. Reads
 * decode the text with the key's serializer, and all file access runs on the IO dispatcher.
 */
package defpackage

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigFileHolder<T>(
    private val configInfo: NamedCacheKey,
    private val json: JsonProvider,
    fileSystemProvider: MediaFileStore,
) {
    companion object {
        private const val format = "%s.json"
    }

    private val configDir: File = File(fileSystemProvider.rootDir(), "configs")
    /**
     * The key's fileNameFormat result is the format pattern, and "%s.json" is passed as its
     * argument.
     */
    private val configFile: File = File(configDir, configInfo.fileNameFormat().format(format))

    private fun deleteFile() = configFile.delete()

    fun lastModified() = configFile.lastModified()

    suspend fun readConfig() = withContext(Dispatchers.IO) {
        try {
            json().decodeFromString(
                configInfo.serializer(), String(
                    configFile.readBytes()
                )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            // A file that cannot be read or decoded is deleted, so missing and corrupt files both
            // surface as IllegalStateException.
            deleteFile()
            throw IllegalStateException("Can't read config ${configInfo.fileNameFormat()} from file")
        }
    }

    suspend fun writeConfig(content: String) {
        withContext(Dispatchers.IO) {
            try {
                val file = configFile

                file.parentFile?.mkdirs()
                // createNewFile returns false when the file exists, and writeBytes then overwrites
                // it.
                file.createNewFile()

                file.writeBytes(content.toByteArray())
            } catch (e: IOException) {
                e.printStackTrace()
                // Only IOException is caught here; a partly written file is removed.
                deleteFile()
            }
        }
    }

    suspend fun writeRawConfig(config: String){
        writeConfig(config)
        // Stamps the write time, which lastModified then reports.
        configFile.setLastModified(System.currentTimeMillis())
    }
}
