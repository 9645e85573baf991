/*
 * Routes local media operations to the provider whose source equals the given source, and throws
 * IllegalStateException when none matches. File mapping, item mapping and provider lookup all use
 * the same first-match search. It also prepares a storage directory for each source and marks it
 * with a .nomedia file.
 */
package defpackage

import java.io.File
import java.util.concurrent.CancellationException

internal class LocalMediaProvidersManagerImpl(
    private val providers: List<LocalMediaProvider>
) : LocalMediaRepository {

    /**
     * Computed once at construction, in the same order as the providers.
     */
    override val sources = providers.map { it.source }

    override fun findProvider(find: (LocalMediaProvider) -> Boolean): LocalMediaProvider? =
        providers.find(find)

    override suspend fun mapMediaFilesToLocalItemIds(
        localMediaSource: Labeled4,
        files: List<File>
    ): List<LocalMediaItemId> {
        // The lookup runs once, before mapping, so a missing provider throws even when the file
        // list is empty.
        val provider = requireProvider(localMediaSource)
        return files.map { provider.mapToItemId(it) }
    }

    override suspend fun mapMediaFileToMediaItem(
        localMediaSource: Labeled4,
        mediaFile: File
    ): LocalMediaItem? {
        // The provider lookup sits outside the try, so an unknown source still throws instead of
        // returning null.
        return requireProvider(localMediaSource).let {
            try {
                it.mapToMediaItem(mediaFile)
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation still propagates; any other failure is
                // printed and yields null.
                if (e is CancellationException) throw e

                e.printStackTrace()
                null
            }
        }
    }

    override fun localDirectory(localMediaSource: Labeled4?, localFilesDir: File): File =
        File(
            localFilesDir,
            localMediaSource?.label.orEmpty()
        ).also {
            if (!it.exists()) it.mkdirs()
            // createNewFile leaves an existing .nomedia file untouched. The file keeps Android
            // media scanners from indexing the directory.
            createNoMediaFile(it)
        }

    override fun providerFor(source: Labeled4): LocalMediaProvider = requireProvider(source)

    private fun createNoMediaFile(dir: File) {
        val destDir = File(dir, ".nomedia")
        destDir.createNewFile()
    }

    private fun requireProvider(source: Labeled4): LocalMediaProvider =
        providers.find { it.source == source } ?: error("Provider for source $source not found")
}
