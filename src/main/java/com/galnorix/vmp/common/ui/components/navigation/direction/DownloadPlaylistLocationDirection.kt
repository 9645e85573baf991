/*
 * Asks where a playlist or album download should be saved. Its two results tell whether the
 * default location or a new one was chosen.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection

internal class DownloadPlaylistLocationDirection(
    val defaultLocation: String,
    val subFolder: String,
    val isAlbum: Boolean,
    override val resultKey: String,
) : WithResultDirection {

    sealed interface Result {

        /**
         * Carries no path; the receiver already knows the defaultLocation it passed in.
         */
        data object DefaultLocation : Result

        data object NewLocation : Result
    }
}
