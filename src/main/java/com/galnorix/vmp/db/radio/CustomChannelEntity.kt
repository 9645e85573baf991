/*
 * Holds one CustomChannelEntity row; only imageUri may be null.
 */
package com.galnorix.vmp.db.radio

public data class CustomChannelEntity(
  public val id: kotlin.String,
  public val title: kotlin.String,
  public val streamUrl: kotlin.String,
  public val imageUri: kotlin.String?,
)
