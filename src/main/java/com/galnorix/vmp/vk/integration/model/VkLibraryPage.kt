package com.galnorix.vmp.vk.integration.model

/**
 * Items are untyped and may be null; equality is by reference.
 */
class VkLibraryPage(val items: List<Any?>)
