/*
 * Pages through a fixed list of remote tracks by index, fetching each slice through getTracks. The
 * key is the start index of the next slice.
 */
package defpackage

import kotlin.math.min

class VkAudioTrackListPagingLoader(
    private val getTrackUseCase: AudioRepository3,
    private val trackIds: List<RemoteTrack>,
    private val itemsPerPage: () -> Int = {
        200
    },
) : PagingSource<Int, List<RemoteTrack>> {

    override suspend fun load(
        params: LoadParams<Int>
    ): Result<LoadResult<Int, List<RemoteTrack>>> {

        // An empty list returns an empty page with no next key, even when the key is null.
        if (trackIds.isEmpty()) {
            return Result.success(LoadResult.Page(
                emptyList(),
                null,
                params.key,
                null
            ))
        }

        // A non-empty list needs a key, or the !! throws before the try.
        val nextToLoad = params.key!!
        // With 450 ids and a page size of 200, key 400 ends at min(600, 450) = 450 and yields no
        // next key.
        val nextTrackIdToLoad = min(nextToLoad + itemsPerPage(), trackIds.size)

        return Result.success(try {
            val tracks = getTrackUseCase.getTracks(trackIds.subList(nextToLoad, nextTrackIdToLoad))
            LoadResult.Page(
                tracks,
                null,
                params.key,
                if (nextTrackIdToLoad < trackIds.size)
                    nextTrackIdToLoad
                else null
            )
        } catch (e: Exception) {
            // Any exception, including a bad subList range, becomes LoadResult.Error, so load
            // always returns Result.success.
            LoadResult.Error(e)
        })
    }
}
