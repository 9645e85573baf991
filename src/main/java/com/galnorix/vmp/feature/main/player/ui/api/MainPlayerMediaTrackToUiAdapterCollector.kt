/*
 * A singleton CommonProviderCollector typed to MainPlayerMediaTrackToUiAdapter over the base
 * MediaTrack type; it adds no members.
 */
package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack

object MainPlayerMediaTrackToUiAdapterCollector : CommonProviderCollector<MainPlayerMediaTrackToUiAdapter<MediaTrack>>() {
}
