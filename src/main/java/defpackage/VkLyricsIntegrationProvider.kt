/*
 * Loads lyrics for track items from the repository.
 */
package defpackage

class VkLyricsIntegrationProvider(private val getLyricsUseCase: AudioRepository2) :
    ItemProvider<TrackInfo> {
    override fun accepts(holder: TitledItem2): Boolean =
        holder is TrackInfo

    override suspend fun loadLyrics(holder: TrackInfo): LocalizedText? {
        val ownerId = holder.audio.ownerId
        val audioId = holder.audio.audioId
        // The lookup uses the audio's owner id and audio id.
        val resource = getLyricsUseCase.getLyrics(ownerId, audioId)
        // No lyrics from the repository gives null; otherwise the text is wrapped with a null
        // second field.
        return if (resource != null)
            LocalizedText(resource.text, null)
        else
            null
    }

}
