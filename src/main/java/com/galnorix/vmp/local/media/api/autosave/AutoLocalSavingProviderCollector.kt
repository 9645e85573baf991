/*
 * Singleton collector that gathers the auto-save providers working on MediaTrack values.
 */
package com.galnorix.vmp.local.media.api.autosave

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack

object AutoLocalSavingProviderCollector : CommonProviderCollector<AutoLocalSavingProvider<MediaTrack>>()
