/*
 * On each invoke, loads library data from the repository and maps it to PlaybackControls.
 */
package defpackage

class GetVkLibraryControlDataUseCaseImpl(
    private val libraryRepository: WallPostsApi
) : Flusher {
    override suspend fun invoke(): PlaybackControls {
        val result = libraryRepository.getLibraryData()

        return result.mapAwareToDomainData()
    }
}
