package com.galnorix.vmp.local.media.ui.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * Singleton collector for registering and retrieving instances of [LocalMediaItemUiAdapter].
 *
 * This extends [CommonProviderCollector] to provide typed access to adapters
 * for different [LocalMediaItem] subtypes.
 */
object LocalMediaItemUiAdapterCollector : CommonProviderCollector<LocalMediaItemUiAdapter<LocalMediaItem>>()
