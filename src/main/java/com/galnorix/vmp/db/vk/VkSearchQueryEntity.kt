/*
 * Holds one VkSearchQueryEntity row: a numeric id and its query text.
 */
package com.galnorix.vmp.db.vk

data class VkSearchQueryEntity(
  val id: Long,
  val query: String,
)
