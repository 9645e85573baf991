/*
 * Pulls four hash strings out of a raw text response by plain string search and groups them into a
 * LibraryControlData; every key must be present.
 */
package com.galnorix.vmp.plugin.vk.data.api.library.mapper

import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryControlData

object LibraryControlDataMapper {

    /**
     * Calls extractHash once per key, so a single missing key throws and no partly filled result
     * is returned.
     */
    fun mapControlData(response: String): LibraryControlData {
        return LibraryControlData(
            audioControl = LibraryControlData.AudioControl(
                reorderHash = extractHash(
                    response = response,
                    hashName = "audiosReorderHash"
                )
            ),
            playlistControl = LibraryControlData.PlaylistControl(
                newPlaylistHash = extractHash(
                    response = response,
                    hashName = "newPlaylistHash"
                ),
                reorderHash = extractHash(
                    response = response,
                    hashName = "reorderHash"
                )
            ),
            statusBroadcastingControl = LibraryControlData.StatusBroadcastingControl(
                statusBroadcastingHash = extractHash(
                    response = response,
                    hashName = "statusExportHash"
                )
            )
        )
    }

    private fun extractHash(
        response: String,
        hashName: String
    ): String {
        // Skip the key and the three characters separating it from the quoted value
        val keyIndex = response.indexOf(hashName)
        // indexOf is case-sensitive and takes the first match, so "reorderHash" is not found
        // inside "audiosReorderHash".
        if (keyIndex < 0) error("Value for $hashName is missing in response")
        // For example, an 11-character key found at index 100 gives hashStart 114.
        val hashStart = keyIndex + hashName.length + 3
        // Either quote kind ends the value; if none follows, indexOfAny returns -1 and substring
        // throws.
        val hashEnd = response.indexOfAny(charArrayOf('"', '\''), startIndex = hashStart)
        return response.substring(hashStart, hashEnd)
    }
}
