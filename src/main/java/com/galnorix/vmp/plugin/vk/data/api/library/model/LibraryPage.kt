/*
 * Wraps the ordered list of items produced for one library page.
 */
package com.galnorix.vmp.plugin.vk.data.api.library.model

class LibraryPage(
    val items: List<LibraryItem>
)
