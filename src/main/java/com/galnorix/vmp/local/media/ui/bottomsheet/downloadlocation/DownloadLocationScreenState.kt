/*
 * Sheet states: Loading holds no data, and Content holds the path item to display.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.downloadlocation

import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi

sealed interface DownloadLocationScreenState {
    data object Loading : DownloadLocationScreenState
    /**
     * Not a data class, so Content equality is by reference.
     */
    class Content(val itemLocationPathUi: ItemLocationPathUi) : DownloadLocationScreenState
}
