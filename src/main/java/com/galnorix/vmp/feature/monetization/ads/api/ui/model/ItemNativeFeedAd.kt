/*
 * Marker list-item type that native feed ad items implement.
 */
package com.galnorix.vmp.feature.monetization.ads.api.ui.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

interface ItemNativeFeedAd : BaseListItem
