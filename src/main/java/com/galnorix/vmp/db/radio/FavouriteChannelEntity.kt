/*
 * Holds one favourite link that pairs an id with a stationId.
 */
package com.galnorix.vmp.db.radio

public data class FavouriteChannelEntity(
  public val id: kotlin.String,
  public val stationId: kotlin.String,
)
