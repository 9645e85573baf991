/*
 * Holds every registered MusicServiceDataProvider specialised to MediaTrack in one shared object.
 */
package com.galnorix.vmp.player.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack

object MusicServiceDataProviderCollector : CommonProviderCollector<MusicServiceDataProvider<MediaTrack>>()
