/*
 * Shares a track by dispatching a share event whose text is "artist - title" and whose link ends
 * in the joined audio id.
 */
package defpackage

object VkTrackShareAction {
    fun share(track: VkTrack) {
        val dispatcher = AppEvents.dispatcher
        // Audio id in the form owner_id_accessKey, skipping empty parts
        val audioId = listOf(track.ownerId, track.id, track.accessKey)
            .filter { it.isNotEmpty() }
            .joinToString("_")
        // With ownerId 1, id 2 and an empty access key, audioId is 1_2.
        dispatcher.dispatch(
            AppEvent.Share(
                "${track.artist} - ${track.title}",
                "https://vk.com/audio$audioId"
            )
        )
    }
}
