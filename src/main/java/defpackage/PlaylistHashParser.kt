/*
 * Extracts four hash strings from a raw response text by key name and packs them into
 * PlaybackControls; any missing key stops parsing with an error.
 */
package defpackage

object PlaylistHashParser {
    fun parse(response: String): PlaybackControls {
        val audiosReorder = PlaybackControls.AudiosReorder(findHash(response, "audiosReorderHash"))
        val playlist = PlaybackControls.NewPlaylist(
            findHash(response, "newPlaylistHash"),
            findHash(response, "reorderHash")
        )
        val statusExport = PlaybackControls.StatusExport(findHash(response, "statusExportHash"))

        return PlaybackControls(audiosReorder, playlist, statusExport)
    }

    fun findHash(response: String, hashName: String): String {
        val keyIndex = response.indexOf(hashName)
        if (keyIndex < 0) error("Value for $hashName is missing in response")
        // Skips the key and the three characters after it; for {"statusExportHash":"ab12"} the key
        // is at 2, so start = 2+16+3 = 21, and the next quote at 25 gives "ab12".
        val start = keyIndex + hashName.length + 3
        return response.substring(start, response.indexOfAny(charArrayOf('"', '\''), start))
    }
}
