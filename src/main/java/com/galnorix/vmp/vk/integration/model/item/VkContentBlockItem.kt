/*
 * Open marker for items placed in content blocks, such as artists and playlists.
 */
package com.galnorix.vmp.vk.integration.model.item

interface VkContentBlockItem : VkContentItem
