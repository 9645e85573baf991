/*
 * Sealed content type, parameterised by the kind of block item it holds.
 */
package com.galnorix.vmp.vk.integration.model.item

sealed interface VkContentBlockI<T : VkContentBlockItem> : VkContentItem
