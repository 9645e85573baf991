package com.galnorix.vmp.vk.integration.model

import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem

/**
 * Items are untyped and may be null; equality is by reference.
 */
class VkLibraryPage(val items: List<VkLibraryItem>)
